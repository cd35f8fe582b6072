package androidx.core.content;

/** Joins three strings, e.g. a folder, an id and a suffix. */
public final class if__2 {
    public static String if__4(String first, String second, String third) {
        return first + second + third;
    }
}
