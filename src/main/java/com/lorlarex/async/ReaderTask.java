/*
 * Runs one read step for an AsyncLineTask while holding the owner's lock, so these checks and
 * calls cannot interleave with other code locking it.
 */
package com.lorlarex.async;

import java.util.concurrent.Callable;

final class ReaderTask implements Callable<Void> {

    final AsyncLineTask owner;

    ReaderTask(AsyncLineTask owner) {
        this.owner = owner;
    }

    @Override public Void call() throws Exception {
        synchronized (owner) {
            if (owner.source != null) {
                owner.advance();
                // Another read is scheduled only while more remains, so the chain stops by itself.
                if (owner.hasMore()) {
                    owner.commit();
                    owner.scheduleRead();
                }
            }
            return null;
        }
    }

}
