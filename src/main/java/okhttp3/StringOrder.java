package okhttp3;

import app.gallery.ModeComparator;

/** The shared instance of ModeComparator's string order. */
public final class StringOrder {
    public static final ModeComparator INSTANCE = new ModeComparator(1);
}
