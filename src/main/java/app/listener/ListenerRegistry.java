/*
 * Holds listeners in an untyped copy-on-write set, whose iterators see a snapshot, and a volatile
 * Context field shared across threads.
 */
package app.listener;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {

    public final CopyOnWriteArraySet listeners;
    public volatile Context context;

    public ListenerRegistry() {
        this.listeners = new CopyOnWriteArraySet();
    }
}
