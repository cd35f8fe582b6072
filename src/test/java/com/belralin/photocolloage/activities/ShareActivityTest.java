/*
 * Robolectric tests cover the screen shown after a picture is saved, which is started with the
 * picture's path. They check the preview and its saved-to label, the rating dialog and its
 * remembered is_rated_2 flag, the home and close controls, and the viewer and send Intents built
 * on FileProvider content Uris, including the toast shown when nothing resolves them. Before each
 * test a fresh 300 by 200 picture is written and FileProvider's cache is cleared, and after each
 * test Glide is torn down.
 */
package com.belralin.photocolloage.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.photocolloage.R;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.TestPictures;
import dialog.RateDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    /**
     * Absolute path of this test's picture, passed as the "path" extra.
     */
    private String path;

    @Before
    public void savePicture() throws Exception {
        // FileProvider keeps each authority's roots for the process; each test has new app folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // If sCache were not emptied, a cached root from an earlier test would not cover this
        // test's new folder, so content Uris for the path could not be built.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The preview check below expects this picture to be red on its left side and blue on its
        // right.
        path = TestPictures.make(pictures, "collage.png", 300, 200).getPath();
    }

    @After
    public void releaseGlide() {
        // Glide is a process-wide singleton, so tearing it down keeps one test's loads and caches
        // out of the next.
        Glide.tearDown();
    }

    /** Share, started as a screen that saved a picture does (ShareLauncher). */
    private ShareActivity share() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("path", path);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().visible().get();
    }

    @Test
    public void showsThePictureAndAsksForARatingUntilRated() throws Exception {
        ShareActivity share = share();
        ImageView preview = share.findViewById(R.id.iconFirst);
        // The preview arrives asynchronously. This loop runs the main looper and sleeps up to 500
        // times at 10 ms, about 5 seconds, until a drawable appears.
        for (int i = 0; i < 500 && preview.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
        assertEquals("Saved to " + path, ((TextView) share.findViewById(R.id.labelSecond)).getText().toString());

        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        // "Later" closes the dialog without setting is_rated_2, so the next Share screen asks
        // again. "Rate" opens the store link and sets the flag.
        rate.findViewById(R.id.later).performClick();
        assertFalse(rate.isShowing());
        assertFalse(share.getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getBoolean("is_rated_2", false));

        share = share();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=com.belralin.photocolloage"), shadowOf(share).getNextStartedActivity().getData());
        assertTrue(share.getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getBoolean("is_rated_2", false));

        // Once rated, no new dialog is shown, so the latest dialog is still the earlier one.
        share();
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    private void assertGoesHome(ShareActivity share) {
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The mask checks only that CLEAR_TOP is set, whatever other flags the Intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(share.isFinishing());
    }

    @Test
    public void homeControlsGoHomeAndCloseControlsFinish() {
        // The first icon, its label and back each go Home. The fifth, seventh and ninth icons only
        // finish and start nothing.
        for (int id : new int[]{R.id.iconFirst, R.id.labelFirst}) {
            ShareActivity share = share();
            share.findViewById(id).performClick();
            assertGoesHome(share);
        }
        ShareActivity share = share();
        share.onBackPressed();
        assertGoesHome(share);
        for (int id : new int[]{R.id.iconFifth, R.id.iconSeventh, R.id.iconNinth}) {
            share = share();
            share.findViewById(id).performClick();
            assertTrue(share.isFinishing());
            assertNull(shadowOf(share).getNextStartedActivity());
        }
    }

    /** Taps [icon]: the Intent it starts; with no app to take it, the toast [failure]. */
    private Intent tapSends(int icon, String failure) {
        ShareActivity share = share();
        share.findViewById(icon).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("image/*", sent.getType());
        // The first click starts normally. With checkActivities on, the second click cannot
        // resolve and must show the failure toast. Resetting it afterwards lets the next call
        // start normally again.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(icon).performClick();
        assertEquals(failure, ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        return sent;
    }

    @Test
    public void openIconsShowThePictureInAViewer() {
        String cannotOpen = RuntimeEnvironment.getApplication().getString(R.string.picture_failed);
        // Each viewer icon sends a VIEW Intent for a content Uri under the app's provider
        // authority. The Uri points at collage.png and carries the read grant.
        for (int id : new int[]{R.id.iconFourth, R.id.iconSixth, R.id.iconEighth}) {
            Intent view = tapSends(id, cannotOpen);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("content", view.getData().getScheme());
            assertEquals("com.belralin.photocolloage.provider", view.getData().getAuthority());
            assertTrue(view.getData().getPath().endsWith("/collage.png"));
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    @Test
    public void shareIconsSendThePictureToTheirApps() {
        // Each pair holds the package the send Intent must target and the toast expected when that
        // package cannot be reached.
        String[][] icons = {{"com.instagram.android", RuntimeEnvironment.getApplication().getString(R.string.instagram_not_installed)},
                {"com.twitter.android", RuntimeEnvironment.getApplication().getString(R.string.twitter_share_failed)}};
        int[] ids = {R.id.iconSecond, R.id.iconThird};
        for (int i = 0; i < ids.length; i++) {
            Intent send = tapSends(ids[i], icons[i][1]);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(icons[i][0], send.getPackage());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.belralin.photocolloage.provider", stream.getAuthority());
        }
    }

    @Test
    public void shareLauncherOpensShareWithThePath() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Invoked with true from the splash screen, ShareLauncher starts Share with the path
        // passed unchanged.
        new ShareLauncher(splash, path).invoke(true);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("path"));
    }
}
