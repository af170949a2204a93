/*
 * Success callback for the unlike request. It ignores the reply body, clears the liked flag,
 * lowers the praise count in artist by one (for example "5" becomes "4") and rebinds the list.
 */
package com.dralatro.AlarmClock.Adpater;

import com.android.volley.Response;

final class UnlikeSuccessListener implements Response.Listener {
    final OnlineMusicAdapter adapter;
    final int position;

    UnlikeSuccessListener(OnlineMusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(Object response) {
        adapter.musicList.get(position).setLiked(false);
        String praiseCount =  "" + (Integer.parseInt(adapter.musicList.get(position).getArtist()) -1);
        adapter.musicList.get(position).setArtist(praiseCount);
        adapter.notifyDataSetChanged();
    }
}
