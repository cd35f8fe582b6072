/*
 * Robolectric tests for the first-run language guide: each test opens the activity with an English
 * default locale, reads its adapter's language codes, taps rows and the confirm button, then
 * checks the saved preferences, the first-open flag, the app locale and which screen started. The
 * row helper lays out the list itself so that view holders exist for the positions it is asked
 * about.
 */
package com.belralin.photocolloage.activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Locale;

import app.Screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideLanguageActivityTest {

    private GuideLanguageActivity open() {
        // Pins the JVM default locale to English so that every run starts from the same locale
        // before the French pick changes the configuration.
        Locale.setDefault(Locale.ENGLISH);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideLanguageActivity.class);
        return Robolectric.buildActivity(GuideLanguageActivity.class, intent).setup().visible().get();
    }

    private View row(GuideLanguageActivity guide, int position) {
        RecyclerView list = guide.findViewById(R.id.recyclerView);
        // A measure spec of 0 is UNSPECIFIED. A 1000x5000 layout gives the nine rows room to bind;
        // findViewHolderForAdapterPosition returns null for an unbound row, and .itemView would
        // then throw.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickingFrenchSavesItAndOpensHome() {
        GuideLanguageActivity guide = open();
        // Index 0 is the empty code and index 3 is "fr", which is why the next tap uses position
        // 3.
        assertEquals(Arrays.asList("", "en", "es", "fr", "ar", "pt", "de", "ja", "ko"), guide.languageAdapter.languageCodes);
        row(guide, 3).findViewById(R.id.container).performClick();
        Screens.idleFor(100);
        assertEquals(View.VISIBLE, row(guide, 3).findViewById(R.id.img_check).getVisibility());
        // Only one row keeps its check, so the empty-code row at position 0 loses it once French
        // is picked.
        assertEquals(View.INVISIBLE, row(guide, 0).findViewById(R.id.img_check).getVisibility());
        guide.findViewById(R.id.confirmButton).performClick();
        Screens.idleFor(100);
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The "x" default tells a missing key apart from a saved value.
        assertEquals("fr", AppPrefs.INSTANCE.getString("app_language", "x"));
        assertFalse(AppPrefs.INSTANCE.getBoolean("first_open", true));
        // The saved code is also applied to the application's resources, so their configuration's
        // first locale becomes French.
        assertEquals("fr", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void autoSavesAnEmptyCode() {
        GuideLanguageActivity guide = open();
        guide.findViewById(R.id.confirmButton).performClick();
        // Confirming with no tap saves the code at index 0, which is empty. No idling happens
        // before this check, so the save happens during the click itself.
        assertEquals("", AppPrefs.INSTANCE.getString("app_language", "x"));
        assertTrue(guide.isFinishing());
    }
}
