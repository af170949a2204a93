package com.syvavel;

final class UpdateTextRunnable implements Runnable {
    final UpdateCheckCallback owner;

    UpdateTextRunnable(UpdateCheckCallback updateCheckCallback) {
        owner = updateCheckCallback;
    }

    @Override
    public final void run() {
        // Reads updateMessage at run time, not at construction.
        owner.host.activity.updateStatus
                .setText(owner.host.activity.updateMessage);

    }
}
