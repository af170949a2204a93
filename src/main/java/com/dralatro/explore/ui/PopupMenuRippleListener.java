/*
 * After the menu ripple on DetailsActivity finishes, this listener inflates the detail popup menu
 * and shows it in an OvalPopupWindow below the menu view. It wires the reply and report entries:
 * touch listeners recolour them while pressed, and click listeners receive the popup window.
 */
package com.dralatro.explore.ui;

import android.view.View;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.ui.OvalPopupWindow;

import com.andexert.library.RippleView;

final class PopupMenuRippleListener implements RippleView.OnRippleCompleteListener {
    final DetailsActivity activity;

    PopupMenuRippleListener(final DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        final View inflate = this.activity.inflater.inflate(R.layout.popup_detail_menu, null);
        // The width is two fifths of the header width and the height is twice the header height,
        // with integer division applied first. For example, a 720 by 100 px header gives 720/5*2 =
        // 288 by 200.
        final OvalPopupWindow ovalPopupWindow = new OvalPopupWindow(inflate, this.activity.headerView.getWidth() / 5 * 2, this.activity.headerView.getHeight() * 2);
        // centre the popup vertically against the header
        ovalPopupWindow.showAsDropDown(this.activity.menuView, 0, (this.activity.headerView.getHeight() - this.activity.menuView.getHeight()) / 2);
        final TextView textView = (TextView)inflate.findViewById(R.id.pop_reply);
        final TextView textView2 = (TextView)inflate.findViewById(R.id.pop_report);
        textView.setOnTouchListener(new ReplyTouchListener(this, textView));
        textView2.setOnTouchListener(new ReportTouchListener(this, textView2));
        textView.setOnClickListener(new PopupMenuReplyListener(this, ovalPopupWindow));
        textView2.setOnClickListener(new PopupMenuReportListener(this, ovalPopupWindow));
    }
}
