package com.google.android.gms.ads.internal.client;

public final class do__2 {
    private do__2() {}

    /** Appends the number and the text to the builder and returns its contents. */
    public static String for__4(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }
}
