/*
 * Success callback for the user's own posts list. It clears the fragment's news list, lets
 * MyMessageFragment.parseResponse refill it from the JSON reply, and notifies the adapter.
 */
package com.dralatro.explore.fragment;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class MyTitleLoadListener implements com.android.volley.Response.Listener {
    final MyMessageFragment fragment;

    MyTitleLoadListener(MyMessageFragment myMessageFragment) {
        this.fragment = myMessageFragment;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject)object;
        Log.i("abc", jsonObject.toString());
        try {
            // The clear happens inside the try, so a JSONException from parseResponse leaves the
            // list cleared or only partly refilled.
            this.fragment.news.clear();
            MyMessageFragment.parseResponse(this.fragment, jsonObject);
            this.fragment.adapter.notifyDataSetChanged();
        }
        catch(JSONException e) {
            // Catching the exception skips notifyDataSetChanged, so the adapter is not told about
            // the changed list until the next notify.
            Log.e("abc", e.getLocalizedMessage());
        }
    }
}
