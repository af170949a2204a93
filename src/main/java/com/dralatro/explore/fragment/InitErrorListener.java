/*
 * Volley error callback for the first getMyIssues request from MyMessageFragment.onCreateView. It
 * does nothing, so the list stays empty.
 */
package com.dralatro.explore.fragment;

final class InitErrorListener implements com.android.volley.Response.ErrorListener {
    final MyMessageFragment fragment;

    InitErrorListener(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
