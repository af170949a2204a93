/*
 * Restores full window opacity when the popup is dismissed.
 */
package com.dralatro.explore.uieffects;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final     PopupJubao popup;
    final Context context;

    PopupDismissListener(PopupJubao jubao, Context context){

        super();
        this.popup = jubao;
        this.context=context;
    }
    @Override
    public final void onDismiss() {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // 1.0f is fully opaque, and the edited params take effect only once they are passed back
        // through setAttributes.
        lp.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(lp);

    }
}
