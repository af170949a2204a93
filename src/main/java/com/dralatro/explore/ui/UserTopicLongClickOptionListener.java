/*
 * Acts on the choice made in the long-press dialog for one row of UserTopicActivity. Choice 0
 * opens DetailsActivity with that row's NewsItem under "news" and IS_TO_COMMENT set to true. Any
 * other index opens a PopupJubao anchored on the activity_godness view.
 */
package com.dralatro.explore.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dorvemex.biaoge.R;

import com.dralatro.explore.uieffects.PopupJubao;

class UserTopicLongClickOptionListener implements DialogInterface.OnClickListener
{
    final UserTopicItemLongClickListener outer;
    /**
     * The row index is fixed when the dialog is built, so it indexes newsList as it was at the
     * long press.
     */
    final int position;

    UserTopicLongClickOptionListener(UserTopicItemLongClickListener outer, int position)
    {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            case 0: // 评论
            {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("news", outer.activity.newsList.get(position));
                intent.putExtras(bundle);
                intent.setClass(outer.activity, DetailsActivity.class);
                intent.putExtra("IS_TO_COMMENT", true);
                // startActivity returns no result, so UserTopicActivity's 2210 branch does not run
                // for comments sent from here.
                outer.activity.startActivity(intent);
            }
            break;

            default: // 举报
                View rootView = outer.activity.findViewById(R.id.activity_godness);
                // The popup is created with the activity's inflater and the root view; no
                // reference to it is kept.
                new PopupJubao(outer.activity.inflater, outer.activity, rootView);
                break;
        }
    }
}
