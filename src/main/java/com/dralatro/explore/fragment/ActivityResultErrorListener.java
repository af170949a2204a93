/*
 * Volley error callback for the reload that MyMessageFragment.onActivityResult sends. Its body is
 * empty, so the list stays as that method cleared it.
 */
package com.dralatro.explore.fragment;

final class ActivityResultErrorListener implements com.android.volley.Response.ErrorListener {
    final MyMessageFragment fragment;

    ActivityResultErrorListener(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
