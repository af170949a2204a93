/*
 * Error callback for the first reply load. It ignores the failure, so the list keeps whatever it
 * already held.
 */
package com.dralatro.explore.fragment;

final class AtMeLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final AtMeFragment fragment;

    AtMeLoadErrorListener(AtMeFragment atMeFragment) {
        this.fragment = atMeFragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
