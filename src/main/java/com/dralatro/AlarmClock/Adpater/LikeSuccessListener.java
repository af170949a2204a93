/*
 * Success callback for the like request. It parses the reply as JSON and, when its success field
 * equals "true" in any letter case, marks the item liked, raises its praise count (held in artist)
 * by one and rebinds the list.
 */
package com.dralatro.AlarmClock.Adpater;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeSuccessListener implements Response.Listener{
    final OnlineMusicAdapter adapter;
    final int position;

    LikeSuccessListener(OnlineMusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        JSONObject result = null;
        try {
            result = new JSONObject(res);
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparseable reply leaves the item unchanged, and a missing success field never
            // matches "true".
            return ;
        }
        if(result.optString("success").equalsIgnoreCase("true")) {
            adapter.musicList.get(position).setLiked(true);
            String praiseCount = "" + (Integer.parseInt(adapter.musicList.get(position).getArtist())+1);
            adapter.musicList.get(position).setArtist(praiseCount);
            adapter.notifyDataSetChanged();
        }

    }
}
