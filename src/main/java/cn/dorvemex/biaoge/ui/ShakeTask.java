/*
 * Carries out the long-press behaviour of a TableView. It fires a long click, vibrates for 300 ms,
 * turns on deleting mode and redraws, then shows a popup as wide as the view for three seconds.
 * The application's currentWeek picks the popup layout and decides whether message 546 goes to the
 * view's handler.
 */
package cn.dorvemex.biaoge.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

final class ShakeTask implements Runnable {
    final TableView owner;

    ShakeTask(TableView tableView) {
        this.owner = tableView;
    }

    @Override
    @SuppressLint("NewApi")
    public final void run() {
        this.owner.performLongClick();
        //触动时的震动效果
        this.owner.vibrator.vibrate(300L);
        this.owner.setDeleting(true);
        int currentWeek = SuperScheduleApplication.getInstance().currentWeek;

        if (currentWeek == 1) {
            Message message = new Message();
            message.what = 546;
            this.owner.handler.sendMessage(message);
        }

        ((TableView)this.owner.view).redraw();
        LayoutInflater inflater = LayoutInflater.from(this.owner.context);
        // Weeks 1 and 0 dismiss an earlier popup before replacing it; any other week inflates the
        // shaking layout but leaves the old popup open while the field moves to the new one.
        if (currentWeek == 1) {
            this.owner.anchorView = inflater.inflate(R.layout.shaking, null);
            if (this.owner.popupWindow != null) {
                this.owner.popupWindow.dismiss();
            }
        } else if (currentWeek == 0) {
            this.owner.anchorView = inflater.inflate(R.layout.shaking_disable, null);
            if (this.owner.popupWindow != null) {
                this.owner.popupWindow.dismiss();
            }
        } else {
            this.owner.anchorView = inflater.inflate(R.layout.shaking, null);
        }

        this.owner.anchorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // measure(0, 0) passes UNSPECIFIED specs, so the layout reports its natural height for the
        // popup.
        this.owner.anchorView.measure(0, 0);
        this.owner.popupWindow = new PopupWindow(this.owner.anchorView, this.owner.view.getWidth(), this.owner.anchorView.getMeasuredHeight());
        // The negative y offset lifts the popup by its own height, so its bottom lines up with the
        // view's bottom edge instead of hanging below it.
        this.owner.popupWindow.showAsDropDown(this.owner.view, 0, -this.owner.anchorView.getMeasuredHeight());
        (new Handler()).postDelayed(new DismissPopupTask(this), 3000L);
    }
}
