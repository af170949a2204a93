/*
 * Runnable that opens Nanshennvshen from the jump activity, then finishes the jump activity so
 * back does not return to it.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;

final class JumpToNanshenTask implements Runnable {
    final JumpActivity activity;

    JumpToNanshenTask(JumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.setClass(activity, Nanshennvshen.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
