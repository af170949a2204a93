package cn.dorvemex.biaoge.ui;

import android.view.View;

/**
 * The menu's share row: closes the menu, then takes the screenshot 50 ms later.
 */
final class MainShareListener implements View.OnClickListener {
    final MainActivity owner;

    MainShareListener(MainActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        if (owner.menuPopup != null) {
            owner.menuPopup.dismiss();
            owner.menuPopup = null;
        }
        // The screenshot runs 50 ms later, after the popup has already been dismissed.
        owner.uiHandler.postDelayed(new ScreenshotTask(this), 50);
    }
}
