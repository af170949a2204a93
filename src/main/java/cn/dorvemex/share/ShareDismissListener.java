/*
 * Runs when the share popup closes: puts the window alpha back to 1, undoing the 0.7 dimming from
 * SharePopup.show, then calls the feedback callback if one is set.
 */
package cn.dorvemex.share;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class ShareDismissListener implements PopupWindow.OnDismissListener{
final SharePopup share;

ShareDismissListener(SharePopup share) {
	this.share = share;
}

@Override
public final void onDismiss() {
	WindowManager.LayoutParams lp = ((Activity) share.context)
			.getWindow().getAttributes();
	lp.alpha = 1;
	((Activity) share.context)
			.getWindow().setAttributes(lp);
	if (share.feedBack != null)
		share.feedBack.feedBackProc();
}
}
