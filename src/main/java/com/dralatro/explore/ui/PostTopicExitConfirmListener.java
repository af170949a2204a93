/*
 * Confirms leaving the post editor: it reaches the activity through the owning listener, returns
 * code 111 with an empty intent and closes it, as the back-key dialog does.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.view.View;

class PostTopicExitConfirmListener implements View.OnClickListener {

    final PostTopicExitClickListener owner;

    PostTopicExitConfirmListener(PostTopicExitClickListener postTopicExitClickListener) {
        owner = postTopicExitClickListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        owner.activity.setResult(111, intent);
        owner.activity.finish();
    }
}
