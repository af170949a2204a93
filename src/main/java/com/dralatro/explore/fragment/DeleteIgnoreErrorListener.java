/*
 * Volley error callback for a delete-confirm listener that drops every failure, so a failed delete
 * shows no message and leaves the list unchanged.
 */
package com.dralatro.explore.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

        final class DeleteIgnoreErrorListener implements Response.ErrorListener
        {
            final MyTitleDeleteConfirmListener owner;

            DeleteIgnoreErrorListener(final MyTitleDeleteConfirmListener o)
            {
                owner = o;
            }

            @Override
            public final void onErrorResponse(VolleyError volleyError)
            { // 不进行任何操作
            }
        }
