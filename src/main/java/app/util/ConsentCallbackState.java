/*
 * Pairs a completion callback with an atomic flag so that ConsentHelper.finishConsent runs it at
 * most once.
 */
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentCallbackState {
    public final AtomicBoolean done = new AtomicBoolean(false);
    public final Runnable callback;

    public ConsentCallbackState(Runnable runnable) {
        callback = runnable;
    }
}
