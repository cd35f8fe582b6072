package com.belralin.photocolloage.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.core.app.return__2;

import com.belralin.photocolloage.R;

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
import java.net.InetAddress;

import app.Pictures;
import app.callbacks.UriProcessTask;
import app.storage.AppInitializer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveBgActivityTest {
    private final MockWebServer server = new MockWebServer();
    private String modelUrl;

    @Before
    public void start() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        modelUrl = System.getProperty("app.model.url");
        System.setProperty("app.model.url", server.url("/u2net.ptl").toString());
        RemoveBgActivity.sourceBitmap = null;
        RemoveBgActivity.state = 1;
        return__2.do__5 = null;
        AppInitializer.skipLoad = true;
        Pictures.Provider.folder = RuntimeEnvironment.getApplication().getCacheDir();
        Robolectric.setupContentProvider(Pictures.Provider.class, Pictures.Provider.AUTHORITY);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        if (modelUrl == null) System.clearProperty("app.model.url");
        else System.setProperty("app.model.url", modelUrl);
    }

    /** The Intent Home sends once its loader has decoded the picked photo. */
    private RemoveBgActivity openFromHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveBgActivity.class).putExtra("openFrom", "openFromHome");
        return Robolectric.buildActivity(RemoveBgActivity.class, intent).setup().get();
    }

    private static Bitmap shown(RemoveBgActivity screen) {
        BitmapDrawable drawable = (BitmapDrawable) screen.binding.iconView.getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    @Test
    public void homeOpensTheCutOutOfThePickedPhoto() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().writeUtf8("model")));
        Pictures.save(Pictures.p(), new File(Pictures.Provider.folder, "p.png"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new UriProcessTask(0, home, Pictures.Provider.uri("p.png")).run();

        RemoveBgActivity screen = openFromHome();
        Pictures.waitFor(() -> shown(screen) != null);
        Bitmap cut = shown(screen);
        assertEquals(120, cut.getWidth());
        assertEquals(80, cut.getHeight());
        assertTrue(((cut.getPixel(60, 40) >>> 24)) >= 200);
        assertTrue(((cut.getPixel(2, 2) >>> 24)) <= 50);
        assertEquals(View.GONE, screen.binding.bottomBar.getVisibility());
        assertEquals("openFromHome", screen.getOpenFrom());
        assertEquals(1, server.getRequestCount());

        RemoveBgActivity again = openFromHome();
        Pictures.waitFor(() -> shown(again) != null);
        assertNotNull(shown(again));
        assertEquals("the model is fetched once", 1, server.getRequestCount());
    }

    @Test
    public void withoutTheModelTheCutOutFailsWithAToast() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        Bitmap p = Pictures.p();
        RemoveBgActivity.sourceBitmap = p;
        Pictures.save(p, new File(RuntimeEnvironment.getApplication().getFilesDir(), "temp_original_bitmap.png"));

        RemoveBgActivity screen = openFromHome();
        String failed = screen.getString(0x7f120004);
        Pictures.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertNull(screen.binding.iconView.getDrawable());
        assertEquals(View.VISIBLE, screen.binding.bottomBar.getVisibility());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "u2net.ptl").exists());
    }

    @Test
    public void backAsksBeforeLeavingAndCancelStays() {
        server.enqueue(new MockResponse().setResponseCode(404));
        RemoveBgActivity screen = openFromHome();
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }
}
