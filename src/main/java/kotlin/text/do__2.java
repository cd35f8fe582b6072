package kotlin.text;

public class do__2 extends CharsKt__CharJVMKt {
    public static final boolean if__4(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        // The second check catches characters whose uppercase forms differ yet share one lowercase
        // form.
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }
}
