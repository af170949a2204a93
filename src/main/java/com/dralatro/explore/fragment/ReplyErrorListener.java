/*
 * Volley error callback for the reply-list request; it ignores every failure, so no message is
 * shown and the list stays as it was.
 */
package com.dralatro.explore.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

        final class ReplyErrorListener implements Response.ErrorListener
        {
            final MyReplyFragment fragment;

            ReplyErrorListener(final MyReplyFragment f)
            {
                fragment = f;
            }

            @Override
            public final void onErrorResponse(final VolleyError error)
            {
                // 不进行任何操作
            }
        }
