/*
 * Runnable that moves from the select screen to Nanshennvshenresultdetail, passing the select
 * activity's result as an int extra, and then finishes the select screen.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.os.Bundle;

final class OpenResultDetailTask implements Runnable {
    final SelectResultListener listener;

    OpenResultDetailTask(SelectResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(listener.select, Nanshennvshenresultdetail.class);
        Bundle bundle = new Bundle();
        // The detail screen must read this value under the same key "k".
        bundle.putInt("k", listener.select.result);
        intent.putExtras(bundle);
        listener.select.startActivity(intent);
        listener.select.finish();
    }
}
