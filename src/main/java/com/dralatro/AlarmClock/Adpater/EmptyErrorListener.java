/*
 * Error callback that discards the error; used for the download-count report.
 */
package com.dralatro.AlarmClock.Adpater;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // 忽略错误
    }
}
