/*
 * Appends the number's decimal text to the string, e.g. "id" and 7 give "id7".
 */
package androidx.appcompat.widget;

public final class StringConcat {
    public static String concat(String text, int number) {
        return text + number;
    }
}
