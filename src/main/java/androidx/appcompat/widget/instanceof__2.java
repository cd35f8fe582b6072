package androidx.appcompat.widget;

public final class instanceof__2 {
    public static String do__5(String str, int i) {
        return str + i;
    }
}
