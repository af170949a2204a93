/*
 * When a Volley download finishes, marks the video as downloaded and plays it.
 */
package com.dralatro.explore.util;

import android.util.Log;

import com.android.volley.Response;

final class DownloadSuccessListener implements com.android.volley.Response.Listener<java.io.File> {

    final VideoDisplayUtil helper;

    DownloadSuccessListener(VideoDisplayUtil videoDisplayUtil) {

        helper = videoDisplayUtil;
    }

    @Override
    public final void onResponse(final java.io.File response) {

        Log.i("VideoDisplayUtil", "视频下载完成");
        helper.downloaded = true;
        // The response File is not used: playVideo reads helper.localPath, which the click handler
        // set before the download began.
        helper.playVideo();
    }
}
