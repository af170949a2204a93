package com.dralatro.explore.ui;

import cn.dorvemex.biaoge.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.choosephotos.ChoosePhotosActivity;

import java.util.ArrayList;

/**
 * Handles taps on the post-topic image grid. The add-photo tile opens the photo picker, and any
 * other tile opens the full-screen image pager at that position.
 */
final class PostTopicImageClickListener implements AdapterView.OnItemClickListener {
    final PostTopicActivity activity;

    PostTopicImageClickListener(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The "add photo" tile is kept in the image list as a drawable URI
        if (this.activity.adapter.items.contains("drawable://" + R.drawable.icon_addpic_unfocused) && position == this.activity.adapter.items.indexOf("drawable://" + R.drawable.icon_addpic_unfocused)) {
            Intent intent = new Intent();
            intent.setClass(this.activity, ChoosePhotosActivity.class);
            // Tells the picker how many images are already selected.
            intent.putExtra("CHOOSED_NUM", this.activity.adapter.getSelectedImages().size());
            // The picker's 1933 result comes back to this editor, so it stays open.
            this.activity.startActivityForResult(intent, 1);
            return;
        }
        Activity activity = (Activity) this.activity.context;
        Intent intent2 = new Intent();
        ArrayList<String> uris = new ArrayList<String>(this.activity.adapter.items);
        // This removes the add-photo tile from a copy of the adapter's list, so the
        // pager receives only real image URIs.
        if (uris.contains("drawable://" + R.drawable.icon_addpic_unfocused)) {
            uris.remove("drawable://" + R.drawable.icon_addpic_unfocused);
        }
        String[] strArr = new String[uris.size()];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = uris.get(i);
        }
        intent2.putExtra("URI", strArr);
        intent2.putExtra("POS", position);
        intent2.setClass(this.activity.context, ImagePagerActivity.class);
        this.activity.context.startActivity(intent2);
        // The editor stays open under the preview, keeping the text and the pictures.
        // Replaces the default transition with the given enter and exit animations.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
