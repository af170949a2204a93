/*
 * Acts on the choice made in the long-press dialog for a row of the listener's fragment. Option 0
 * opens a comment screen picked by the row's content code, "3" or "1", and any other option shows
 * a PopupJubao anchored inside rootView.
 */
package com.dralatro.explore.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dorvemex.biaoge.R;

import com.dralatro.explore.model.AlarmItem;
import com.dralatro.explore.uieffects.PopupJubao;
import com.dralatro.explore.util.MediaConverter;

class NearbyItemLongClickDialogListener implements DialogInterface.OnClickListener {
    final NearbyItemLongClickListener listener;
    final int position;
    final View rootView;

    NearbyItemLongClickDialogListener(NearbyItemLongClickListener listener, int position, View rootView) {
        this.listener = listener;
        this.position = position;
        this.rootView = rootView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Rows with content code "3" open DetailsActivity with the row in the "news" extra
                // and IS_TO_COMMENT set, started without waiting for a result.
                if (listener.fragment.newsList.get(position).getContent().equals("3")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("news",
                            listener.fragment.newsList.get(position));
                    intent.putExtras(bundle);
                    // The position is stored in HotFragment.selectedIndex, so the code that
                    // reads it back must use that field.
                    HotFragment.selectedIndex = position;
                    intent.putExtra("IS_TO_COMMENT", true);
                    intent.setClass(listener.fragment.getActivity(),
                            DetailsActivity.class);
                    listener.fragment.startActivity(intent);
                    break;
                }
                // Rows with content code "1" are converted into an AlarmItem, the type
                // AlarmDetailsActivity receives under ALARM_ITEM. The fragment starts it with
                // request code 1, so the result comes back to the fragment.
                if (listener.fragment.newsList.get(position).getContent().equals("1")) {
                    AlarmItem alarmItem = MediaConverter
                            .toAlarmItem(listener.fragment.newsList.get(position));
                    HotFragment.selectedIndex = position;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ALARM_ITEM", alarmItem);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.putExtra("START_COMMENT", true);
                    intent.setClass(listener.fragment.getActivity(),
                            AlarmDetailsActivity.class);
                    listener.fragment.startActivityForResult(intent, 1);
                    break;
                }
                // A row with any other content code opens nothing.
                break;
            default:
                // The popup is anchored on the activity_news view found inside rootView, which the
                // constructor receives.
                View view = rootView.findViewById(R.id.activity_news);
                new PopupJubao(listener.fragment.inflater,
                        listener.fragment.getActivity(), view);

                break;
        }
    }
}
