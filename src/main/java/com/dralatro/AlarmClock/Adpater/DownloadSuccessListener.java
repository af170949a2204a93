/*
 * Success callback for a ring download. It raises the row's download count, marks the item
 * downloaded and stores the saved file as a MediaItem in the local media database and the
 * adapter's local list. It then hides the activity's hint and reports the download to the server,
 * logging the reply and ignoring any error. position, folderPath and fileName are fixed when the
 * download button is tapped.
 */
package com.dralatro.AlarmClock.Adpater;

import android.util.Log;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

import com.android.volley.Response;
import com.dralatro.AlarmClock.ui.OnlineMediaActivity;

import java.io.File;

final class DownloadSuccessListener implements Response.Listener {
    final OnlineMusicAdapter adapter;
    final int position;
    final String folderPath;
    final String fileName;
    DownloadSuccessListener(OnlineMusicAdapter adapter, int position, String folderPath, String fileName){
        this.adapter = adapter;
        this.position = position;
        this.folderPath = folderPath;
        this.fileName = fileName;
    }
    @Override
    public void onResponse(Object response) {
        // The response must be the saved File; only its name is used, for the log.
        File respFile = (File) response;

        // The count is kept as a string, so "4" parses to 4 and is stored back as "5"; a
        // non-numeric value throws NumberFormatException.
        String publisher = "" + (Integer.parseInt(adapter.musicList.get(position).getPublisher()) +1);
        adapter.musicList.get(position).setPublisher(publisher);
        adapter.notifyDataSetChanged();
        Log.d("downloadMusic", "下载成功" + respFile.getName());
        ImageView image = (ImageView) (adapter.secondRow.findViewById(R.id.ImageView));
        image.setImageBitmap(adapter.downloadedBitmap);
        adapter.musicList.get(position).markDownloaded();


        MediaItem item = new MediaItem();
        item.date = adapter.musicList.get(position).getPubTime();
        item.creatName = adapter.musicList.get(position).getTitle();
        item.mediaPath = folderPath + fileName;
        item.mediaDesp = adapter.musicList.get(position).getContent();
        item.mediaBgPath = adapter.musicList.get(position).getCoverUrl();
        item.creatImg = adapter.musicList.get(position).getPicUrl();
        // An id of -1 is treated as a failed insert, so the item is then kept out of
        // localMusicList.
        item.id = adapter.database.insertMedia(item);
        if(item.id != -1L) {
            adapter.localMusicList.add(item);
        }
        ((OnlineMediaActivity) adapter.context).hideHint();

        adapter.downloader.addFileDownloadTime(adapter.musicList.get(position).getMusicId(),
                new ReportLogListener(), new EmptyErrorListener());
    }
}
