/*
 * Handles the confirm button of the delete dialog. It dismisses the dialog and queues a
 * deleteMyIssue request for the row's item. It then posts message 123, with the row position under
 * "POS", to the adapter's handler. The item's title supplies the id parameter and its content the
 * newstype, read from dataList at the position the owner captured.
 */
package com.dralatro.explore.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.dorvemex.biaoge.location.UserInfoStore;
import com.dralatro.net.ServerConfig;

class MyTitleDeleteConfirmListener implements View.OnClickListener {
    final AlertDialog dialog;
    final MyTitleDeleteClickListener owner;

    MyTitleDeleteConfirmListener(MyTitleDeleteClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // For example, uid U and an item with title 42 and content 3 give BASE_URL followed by
        // /CurriculumPro/MyMsgController?action=deleteMyIssue&uid=U&id=42&newstype=3.
        String url = (((((ServerConfig.BASE_URL+"/CurriculumPro/MyMsgController?action=deleteMyIssue&uid=")+ UserInfoStore.readUserInfo().getUid())+"&id=")+ this.owner.adapter.dataList.get(this.owner.position).getTitle())+"&newstype=")+ this.owner.adapter.dataList.get(this.owner.position).getContent();
        Log.i("abc", url);
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, null, new DeleteLogListener(this), new DeleteIgnoreErrorListener(this));

        this.owner.adapter.requestQueue.add(request);
        // The message is sent right after queuing and does not wait for the server's answer, so
        // the handler acts on this position whether or not the delete succeeds.
        Message m = new Message();
        m.what = 123;
        Bundle b = new Bundle();
        b.putInt("POS", this.owner.position);
        m.setData(b);
        this.owner.adapter.handler.sendMessage(m);
    }
}
