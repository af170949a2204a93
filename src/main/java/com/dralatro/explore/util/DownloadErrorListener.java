/*
 * Handles a failed Volley download for VideoDisplayUtil by logging the error, hiding the progress
 * bar and clearing the downloaded flag.
 */
package com.dralatro.explore.util;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DownloadErrorListener implements com.android.volley.Response.ErrorListener {

    final VideoDisplayUtil helper;

    DownloadErrorListener(VideoDisplayUtil videoDisplayUtil) {

        helper = videoDisplayUtil;
    }

    @Override
    public final void onErrorResponse(final com.android.volley.VolleyError error) {
        // Concatenating with an empty string keeps this log call working even when error is null.
        Log.e("VideoDisplayUtil", "" + error);
        helper.progressBar.setVisibility(View.GONE);
        helper.downloaded = false;
    }
}
