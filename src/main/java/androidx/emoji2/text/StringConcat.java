package androidx.emoji2.text;

/** Builds a name from a prefix, a number and a suffix. */
public final class StringConcat {
    public static String concat(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }
}
