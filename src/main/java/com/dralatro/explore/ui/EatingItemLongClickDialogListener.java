/*
 * Acts on the choice made in the long-press menu for one item of EatingActivity's list, reaching
 * the activity through the owning EatingItemLongClickListener.
 */
package com.dralatro.explore.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dorvemex.biaoge.R;

import com.dralatro.explore.uieffects.PopupJubao;

class EatingItemLongClickDialogListener implements DialogInterface.OnClickListener{
final EatingItemLongClickListener owner;

final int position;
  EatingItemLongClickDialogListener(EatingItemLongClickListener owner,int position){
    this.owner=owner;
	this.position=position;
  }
  
  @Override
  public void onClick(DialogInterface dialog,int which){
      switch(which){
        // Choice 0 opens DetailsActivity for the item at position with IS_TO_COMMENT set. Any
        // other choice builds a PopupJubao over the activity_eating root view, using the
        // activity's inflater.
        case 0:
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("news", owner.activity.newsList.get(position));
		intent.putExtras(bundle);
		intent.setClass(owner.activity, DetailsActivity.class);
		intent.putExtra("IS_TO_COMMENT", true);
		owner.activity.startActivity(intent);
        break;
		default:
		View contentView = owner.activity.findViewById(R.id.activity_eating);
					PopupJubao pj = new PopupJubao(owner.activity.inflater, owner.activity, contentView);
		break;
	  }
  }
}
