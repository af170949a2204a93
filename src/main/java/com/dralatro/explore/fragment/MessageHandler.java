/*
 * Removes one row from MyMessageFragment's news list when a message with what 123 arrives, taking
 * the index from the int "POS" in its data, and then notifies the adapter.
 */
package com.dralatro.explore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class MessageHandler extends Handler {
    final MyMessageFragment fragment;

    MessageHandler(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        Log.i("abc", "正在监听消息");
        if (msg.what == 123) {
            Bundle b = msg.getData();
            int pos = b.getInt("POS");
            Log.i("abc", "pos:" + pos);
            // A POS at or beyond the list size is ignored, and a missing POS reads as 0, which
            // removes the first row.
            if (fragment.news != null && pos < fragment.news.size()) {
                Log.i("abc", "pos可以删除");
                fragment.news.remove(pos);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
