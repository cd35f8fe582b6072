package app.callbacks;

import android.widget.TextView;

import com.google.android.gms.internal.ads.zzff;
import com.belralin.photocolloage.activities.RemoveBgActivity;

public final class TextHelper {
    /**
     * Appends a long value to the given text.
     */
    public static String formatLong(String txt, long number) {
        // Example: "id" and 42 give "id42"; a negative number keeps its minus sign.
        return new StringBuilder(txt).append(number).toString();
    }

    public static void logConcat(String suffix, String prefix, String tag) {
        // A null suffix becomes "null" instead of throwing.
        zzff.zzf(tag, prefix.concat(String.valueOf(suffix)));
    }

    public static void setTextViewColor(RemoveBgActivity activity, int colorRes,  TextView textView) {
        // colorRes is a color resource id, not a color value.
        textView.setTextColor(activity.getResources().getColor(colorRes));
    }
}
