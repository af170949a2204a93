/*
 * When Ceresult's drawer closes, sets the icon view's width and height back to wrap-content and
 * applies the params again, so the icon that was shrunk to zero on open shows again.
 */
package cn.dorvemex.biaoge.ui;

import android.view.ViewGroup;
import android.widget.SlidingDrawer;

/**
 * 抽屉关闭时重新显示图标（打开时 ResultDrawerOpenListener 把它缩为 0）
 */
final class ResultDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final Ceresult owner;

    ResultDrawerCloseListener(Ceresult ceresult) {
        this.owner = ceresult;
    }

    @Override
    public final void onDrawerClosed() {
        ViewGroup.LayoutParams layoutParams = this.owner.iconView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.owner.iconView.setLayoutParams(layoutParams);
    }
}
