package okhttp3;

import app.gallery.ModeComparator;

/** The shared instance of ModeComparator's string order. */
public final class case__2 {
    public static final ModeComparator if__4 = new ModeComparator(1);
}
