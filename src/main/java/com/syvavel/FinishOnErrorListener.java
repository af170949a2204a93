/*
 * Closes the Me1 screen when its request fails and ignores the error, so with
 * FinishOnSuccessListener the screen closes on either outcome.
 */
package com.syvavel;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FinishOnErrorListener implements Response.ErrorListener {

    final Me1 settings;

    FinishOnErrorListener(Me1 settings) {
        this.settings = settings;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        settings.finish();
    }

}
