/*
 * Closes the Me1 screen once its request succeeds, without reading the response body.
 */
package com.syvavel;

import com.android.volley.Response;

final class FinishOnSuccessListener implements Response.Listener<String> {

    final Me1 settings;

    FinishOnSuccessListener(Me1 settings) {
        this.settings = settings;
    }

    @Override
    public void onResponse(String response) {
        settings.finish();
    }

}
