/*
 * Acts on the choice made in the long-press dialog for a GodnessActivity row. Option 0 opens
 * DetailsActivity on that row with IS_TO_COMMENT set. Any other option shows a PopupJubao anchored
 * on the activity's activity_godness view.
 */
package com.dralatro.explore.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dorvemex.biaoge.R;

import com.dralatro.explore.uieffects.PopupJubao;

import java.io.Serializable;

class GodnessItemLongClickDialogListener implements DialogInterface.OnClickListener {
    final GodnessItemLongClickListener listener;
    final int position;

    GodnessItemLongClickDialogListener(GodnessItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position indexes activity.newsItems at the moment the choice is made, so the
                // list must not have been reloaded since the dialog opened.
                bundle.putSerializable("news",
                        (Serializable) listener.activity.newsItems.get(position));
                intent.putExtras(bundle);
                intent.setClass(listener.activity, DetailsActivity.class);
                intent.putExtra("IS_TO_COMMENT", true);
                listener.activity.startActivity(intent);
                break;
            default:
                View rootView = listener.activity.findViewById(R.id.activity_godness);
                new PopupJubao(listener.activity.inflater, listener.activity,
                        rootView);

                break;
        }
    }
}
