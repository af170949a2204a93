/*
 * Copies Me1's updateMessage into updateText when run on activity.handler, reading the field at
 * that moment rather than when the runnable was posted.
 */
package com.syvavel;

final class UpdateTextRunnable implements Runnable {
    final UpdateCheckCallback owner;

    UpdateTextRunnable(UpdateCheckCallback updateCheckCallback) {
        owner = updateCheckCallback;
    }

    @Override
    public final void run() {
        owner.activity.updateText
                .setText(owner.activity.updateMessage);

    }
}
