package com.google.android.gms.ads.internal.client;

public final class StringConcat {
    private StringConcat() {}

    /** Appends the number and the text to the builder and returns its contents. */
    public static String append(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }
}
