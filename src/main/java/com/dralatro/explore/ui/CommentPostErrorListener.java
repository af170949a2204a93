/*
 * Volley error callback for the topic reload that CommentPostListener queues after a post. Its
 * empty body leaves the screen unchanged when that reload fails.
 */
package com.dralatro.explore.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CommentPostErrorListener implements Response.ErrorListener {
    final CommentPostListener parent;

    CommentPostErrorListener(final CommentPostListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
    }
}
