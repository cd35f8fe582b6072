package androidx.concurrent.futures;

/** Joins two strings. */
public final class do__2 {
    public static String do__5(String first, String second) {
        return first + second;
    }
}
