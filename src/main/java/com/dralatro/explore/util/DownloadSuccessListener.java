package com.dralatro.explore.util;

import android.util.Log;

import com.android.volley.Response;

final class DownloadSuccessListener implements Response.Listener<Object> {

    final VideoDisplayUtil helper;

    DownloadSuccessListener(VideoDisplayUtil videoDisplayUtil) {

        helper = videoDisplayUtil;
    }

    @Override
    public final void onResponse(final Object response) {

        Log.i("VideoDisplayUtil", "视频下载完成");
        // Set before playVideo, which reads the file now at localPath.
        helper.downloaded = true;
        helper.playVideo();
    }
}
