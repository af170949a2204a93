/*
 * Volley error callback for the request that onResume sends. It has an empty body, so the list
 * keeps whatever it held.
 */
package com.dralatro.explore.fragment;

final class ResumeErrorListener implements com.android.volley.Response.ErrorListener {
    final MyMessageFragment fragment;

    ResumeErrorListener(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
