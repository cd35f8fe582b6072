package androidx.concurrent.futures;

/** String joining step: a followed by b. */
public final class do__2 {
    private do__2() {}

    public static String do__5(String a, String b) {
        return a + b;
    }
}
