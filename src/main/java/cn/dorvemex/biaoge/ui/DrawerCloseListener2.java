/*
 * When Ceresult2's sliding drawer closes, restores the icon view to wrap-content size, undoing the
 * zero size that DrawerOpenListener sets on open.
 */
package cn.dorvemex.biaoge.ui;

import android.view.ViewGroup;
import android.widget.SlidingDrawer;

/**
 * 抽屉关闭时重新显示图标（Ceresult2 版）
 */
final class DrawerCloseListener2 implements SlidingDrawer.OnDrawerCloseListener {
    final Ceresult2 owner;

    DrawerCloseListener2(Ceresult2 ceresult2) {
        this.owner = ceresult2;
    }

    @Override
    public final void onDrawerClosed() {
        ViewGroup.LayoutParams layoutParams = this.owner.ViewIcon.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The params are set again so the view lays out with the changed size.
        this.owner.ViewIcon.setLayoutParams(layoutParams);
    }
}
