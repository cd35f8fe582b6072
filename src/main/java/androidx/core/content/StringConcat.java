package androidx.core.content;

/** Joins three strings, e.g. a folder, an id and a suffix. */
public final class StringConcat {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
