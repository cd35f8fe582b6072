/*
 * Uses plain Java concatenation, so a null argument shows up as the text "null".
 */
package androidx.concurrent.futures;

/** Joins two strings. */
public final class StringConcat {
    public static String concat(String first, String second) {
        return first + second;
    }
}
