/*
 * Error callback for the request sent from onResume. It drops the failure, so the lists that
 * onResume cleared stay empty.
 */
package com.dralatro.explore.fragment;

final class AtMeRefreshErrorListener implements com.android.volley.Response.ErrorListener {
    final AtMeFragment fragment;

    AtMeRefreshErrorListener(AtMeFragment atMeFragment) {
        this.fragment = atMeFragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
