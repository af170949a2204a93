/*
 * Once the ripple finishes, this listener returns DetailsActivity's news item to the caller and
 * finishes the activity. The comment listeners set that item's type to the comment count. It goes
 * back as the "news2" extra with result code 2222.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.os.Bundle;

import com.andexert.library.RippleView;

final class ReturnResultListener implements RippleView.OnRippleCompleteListener {
    final DetailsActivity activity;

    ReturnResultListener(final DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        final Intent intent = new Intent();
        final Bundle extras = new Bundle();
        extras.putSerializable("news2", this.activity.news);
        intent.putExtras(extras);
        this.activity.setResult(2222, intent);
        this.activity.finish();
    }
}
