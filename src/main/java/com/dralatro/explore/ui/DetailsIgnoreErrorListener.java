/*
 * Volley error callback for DetailsActivity requests. Its empty body leaves the screen unchanged
 * when a request fails.
 */
package com.dralatro.explore.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DetailsIgnoreErrorListener implements Response.ErrorListener {
    final DetailsActivity activity;

    DetailsIgnoreErrorListener(final DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
    }
}
