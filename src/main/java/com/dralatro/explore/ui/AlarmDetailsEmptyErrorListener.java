/*
 * Error listener with an empty body: a failed request changes nothing on the details screen and
 * shows no message.
 */
package com.dralatro.explore.ui;

final class AlarmDetailsEmptyErrorListener implements com.android.volley.Response.ErrorListener {
    final AlarmDetailsActivity activity;

    AlarmDetailsEmptyErrorListener(AlarmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
