/*
 * Applies the chosen language when a yes/no result arrives on the language screen. On true, an
 * empty or null languageTag restores the system language. Any other tag applies a Locale made from
 * the code at the language adapter's selectedPosition, so the tag only picks the branch. On false
 * nothing happens.
 */
package app.callbacks;

import android.text.TextUtils;

import app.adapters.LanguageAdapter;

import com.belralin.photocolloage.activities.SetLanguageActivity;

import java.util.Locale;

/**
 * Callback for language selection to apply the chosen locale
 */
public final class SetLanguageCallback implements com.blankj.utilcode.util.Utils.Consumer<Object> {
    public final  SetLanguageActivity activity;
    public final  String languageTag;

    @Override
    public final void accept(Object obj) {
         // A null or non-Boolean obj makes this cast or its unboxing throw before any language is
         // applied.
         Boolean bool = (Boolean) obj;
        activity.getClass();
        if (bool) {
            if (TextUtils.isEmpty(languageTag)) {
                com.blankj.utilcode.util.LanguageUtils.applySystemLanguage();
            } else {
                LanguageAdapter languageAdapter = activity.languageAdapter;
                com.blankj.utilcode.util.LanguageUtils.applyLanguage(new Locale(languageAdapter.languageCodes.get(languageAdapter.selectedPosition)));
            }
        }
    }

    public SetLanguageCallback(SetLanguageActivity setLanguageActivity, String languageTag) {
        this.activity = setLanguageActivity;
        this.languageTag = languageTag;
    }
}
