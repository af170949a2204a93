/*
 * Error callback for an unlike request: any Volley failure shows a short toast asking the user to
 * check the network, using the owning listener's adapter context, and leaves the liked state and
 * count as they were.
 */
package com.dralatro.explore.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

        final class UnlikeErrorListener implements Response.ErrorListener
        {
            final MyTitleLikeClickListener owner;

            UnlikeErrorListener(final MyTitleLikeClickListener o)
            {
                owner = o;
            }

            @Override
            public final void onErrorResponse(VolleyError error)
            {
                Toast.makeText(owner.adapter.context, "失败，请检查网络配置", Toast.LENGTH_SHORT).show();
            }
        }
