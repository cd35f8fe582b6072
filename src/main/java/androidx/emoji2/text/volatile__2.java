package androidx.emoji2.text;

/** Builds a name from a prefix, a number and a suffix. */
public final class volatile__2 {
    public static String do__5(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }
}
