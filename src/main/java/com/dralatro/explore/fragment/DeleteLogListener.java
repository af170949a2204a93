/*
 * Success callback of the deleteMyIssue request sent by MyTitleDeleteConfirmListener.
 */
package com.dralatro.explore.fragment;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

        /**
         * Only logs the server response and changes no state.
         */
        final class DeleteLogListener implements Response.Listener
        {
            final MyTitleDeleteConfirmListener owner;

            DeleteLogListener(final MyTitleDeleteConfirmListener o)
            {
                owner = o;
            }

            @Override
            public final void onResponse(final Object response)
            {
                // The cast holds because a JsonObjectRequest delivers a JSONObject. Message 123
                // was already sent before this reply arrives.
                Log.i("abc", ((JSONObject) response).toString());
            }
        }
