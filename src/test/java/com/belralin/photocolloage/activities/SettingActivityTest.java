/*
 * Robolectric tests cover the settings screen and the language screen it opens. They check the
 * version and language labels, the links each row opens, the toast shown when nothing can handle a
 * link, the support mail, the closing controls, and how a picked language is saved and applied.
 * The language lives in AppPrefs under "app_language", and a settings screen reads it when built,
 * so tests build a new screen after changing it.
 */
package com.belralin.photocolloage.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.utils.AppPrefs;
import com.blankj.utilcode.util.LanguageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.Screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Settings, started as Home's settings control does. */
    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    private String text(SettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVersionAndTheLanguageInItself() {
        SettingActivity settings = settings();
        // With nothing stored, the title shows the device-default string. Once "fr" is stored, a
        // freshly built screen shows "français" instead.
        assertEquals("1.0", text(settings, R.id.subtitleText));
        assertEquals(settings.getString(R.string.device_default), text(settings, R.id.titleText));
        AppPrefs.INSTANCE.putString("app_language", "fr");
        assertEquals("français", text(settings(), R.id.titleText));
    }

    private void assertOpens(SettingActivity settings, int id, String url) {
        // Clicks the row, then checks that the next started Intent is a VIEW Intent for exactly
        // the given Uri.
        settings.findViewById(id).performClick();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(url), view.getData());
    }

    @Test
    public void rowsOpenTheirPagesOrSayTheyCannot() {
        SettingActivity settings = settings();
        assertOpens(settings, R.id.logoImage, settings.getString(R.string.privacy_link));
        assertOpens(settings, R.id.headerLayout, "market://details?id=com.belralin.photocolloage");
        assertOpens(settings, R.id.contentLayout, settings.getString(R.string.developer_link));

        // With checkActivities on, starting an Intent that nothing resolves throws, and that is
        // how the screen's cannot-open toast is reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.headerLayout).performClick();
        assertEquals("Cannot open market://details?id=com.belralin.photocolloage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supportMailsTheTeamAndTermsOpenTheirPage() {
        SettingActivity settings = settings();
        assertOpens(settings, R.id.termsLayout, "https://vendor.example/terms");

        // At first no app handles mailto, so support shows the failure toast. After a compose
        // activity is registered for the SENDTO mailto Intent, the same click starts it with the
        // app name as subject.
        settings.findViewById(R.id.supportLayout).performClick();
        assertEquals(settings.getString(R.string.operation_failed_please_check_and_retry), ShadowToast.getTextOfLatestToast());
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        settings.findViewById(R.id.supportLayout).performClick();
        Intent sent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals(settings.getString(R.string.app_name), sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void toolbarAndFooterClose() {
        SettingActivity settings = settings();
        // The toolbar and the footer each finish the screen, so a new screen is built for the
        // second check.
        settings.findViewById(R.id.toolbarLayout).performClick();
        assertTrue(settings.isFinishing());
        settings = settings();
        settings.findViewById(R.id.footerLayout).performClick();
        assertTrue(settings.isFinishing());
    }

    /** The language screen, opened by a tap on the settings' language row (ClickHandler kind 3). */
    private SetLanguageActivity language() {
        // Locale.setDefault changes the default for the whole process, so later code in the run
        // also sees English.
        Locale.setDefault(Locale.ENGLISH);
        SettingActivity settings = settings();
        settings.findViewById(R.id.bottomLayout).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetLanguageActivity.class.getName(), started.getComponent().getClassName());
        // visible() attaches the window, so the RecyclerView lays out rows that Screens.row can
        // click.
        return Robolectric.buildActivity(SetLanguageActivity.class, started).setup().visible().get();
    }

    @Test
    public void pickedLanguageIsAppliedSavedAndShownInSettings() {
        SetLanguageActivity screen = language();
        // The list has 9 entries. This test expects row 3 to yield "fr", which must end up stored,
        // applied and named in settings.
        assertEquals(9, screen.languageAdapter.getItemCount());
        // The check moving with the tap is LanguageAdapter's, tested with the language guide.
        Screens.row(screen.findViewById(R.id.recyclerView), 3).findViewById(R.id.container).performClick();
        screen.findViewById(R.id.applyButton).performClick();
        Screens.idleFor(100);
        assertTrue(screen.isFinishing());
        assertEquals("fr", AppPrefs.INSTANCE.getString("app_language", "x"));
        assertEquals("fr", LanguageUtils.getAppliedLanguage().getLanguage());
        assertEquals("français", text(settings(), R.id.titleText));
    }

    @Test
    public void autoFollowsTheSystemAndBackKeepsTheLanguage() {
        // Back must leave the stored "de" untouched. Applying on a reopened screen without tapping
        // any row then stores an empty value, clears the applied language and brings back the
        // device-default label.
        AppPrefs.INSTANCE.putString("app_language", "de");
        SetLanguageActivity screen = language();
        screen.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("de", AppPrefs.INSTANCE.getString("app_language", "x"));

        screen = language();
        screen.findViewById(R.id.applyButton).performClick();
        assertEquals("", AppPrefs.INSTANCE.getString("app_language", "x"));
        assertNull(LanguageUtils.getAppliedLanguage());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_default), text(settings(), R.id.titleText));
    }
}
