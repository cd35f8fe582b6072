package com.belralin.photocolloage.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.return__2;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;

import app.Pictures;
import app.callbacks.BackgroundTask;
import app.storage.AppInitializer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The drip, wings/neon, portrait and double-exposure screens, opened on the cut-out of picture P. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutEffectsTest {
    private final MockWebServer server = new MockWebServer();
    private String modelUrl;

    @Before
    public void start() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        modelUrl = System.getProperty("app.model.url");
        System.setProperty("app.model.url", server.url("/u2net.ptl").toString());
        return__2.do__5 = null;
        AppInitializer.skipLoad = true;
        Bitmap p = Pictures.p();
        DripActivity.sourceBitmap = p;
        NeonActivity.previewBitmap = p;
        PortraitActivity.sourceBitmap = p;
        Pictures.save(p, new File(RuntimeEnvironment.getApplication().getFilesDir(), "temp_original_bitmap.png"));
        Pictures.Provider.folder = RuntimeEnvironment.getApplication().getCacheDir();
        Robolectric.setupContentProvider(Pictures.Provider.class, Pictures.Provider.AUTHORITY);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        if (modelUrl == null) System.clearProperty("app.model.url");
        else System.setProperty("app.model.url", modelUrl);
    }

    /** The screen as Home (no extra) or the editor ("openFrom"="openFromEditor") opens it. */
    private <T extends Activity> T open(Class<T> screen, boolean fromEditor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (fromEditor) intent.putExtra("openFrom", "openFromEditor");
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static void waitShown(ImageView view) throws Exception {
        for (int n = 0; n < 6 && shown(view) == null; n++) Pictures.waitFor(() -> shown(view) != null);
    }

    private static void assertCutOut(Bitmap cut) {
        assertTrue((cut.getPixel(60, 40) >>> 24) >= 200);
        assertTrue((cut.getPixel(2, 2) >>> 24) <= 50);
    }

    private static void assertLayer(ImageView view, int colour) {
        Bitmap b = shown(view);
        int corner = b.getPixel(2, 2);
        String shown = Integer.toHexString(corner);
        assertTrue(shown, Math.abs(Color.red(corner) - Color.red(colour)) < 40 && Math.abs(Color.green(corner) - Color.green(colour)) < 40
                && Math.abs(Color.blue(corner) - Color.blue(colour)) < 40);
        assertEquals(Color.RED, b.getPixel(60, 40));
    }

    /** Taps row i of a list once its rows are laid out. */
    private static void tapRow(RecyclerView list, int i) throws Exception {
        for (int n = 0; n < 6 && list.findViewHolderForAdapterPosition(i) == null; n++) {
            Pictures.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame: the list lays out
        }
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dripOpensTheCutOutAndDrawsAStyleInThePickedColour() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().writeUtf8("model")));
        DripActivity screen = open(DripActivity.class, false);
        waitShown(screen.getImageView());
        assertCutOut(shown(screen.getImageView()));
        assertEquals(View.GONE, screen.getProgressView().getVisibility());
        RecyclerView styles = screen.findViewById(R.id.dripStyleList);
        Pictures.waitFor(() -> styles.getAdapter().getItemCount() == 3);
        assertEquals(3, new File(screen.getFilesDir(), "drip").list().length);

        new DripActivity.ColorPickListener(screen).onColorPicked(Color.GREEN);
        tapRow(styles, 1);
        assertLayer(screen.getImageView(), Color.GREEN);
    }

    @Test
    public void dripBackgroundsLoadClearAndDrag() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().writeUtf8("model")));
        DripActivity screen = open(DripActivity.class, false);
        waitShown(screen.getImageView());
        screen.getBackgroundLayout().setVisibility(View.VISIBLE); // what the background tab does
        RecyclerView backgrounds = screen.findViewById(R.id.dripBackgroundList);
        tapRow(backgrounds, 1);
        ImageView drip = screen.getDripView();
        Pictures.waitFor(() -> drip.getDrawable() != null);
        Bitmap picture = ((BitmapDrawable) drip.getDrawable()).getBitmap();
        assertEquals(Color.rgb(255, 152, 0), picture.getPixel(1, 1));

        long t = SystemClock.uptimeMillis();
        drip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drip.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 10, 0));
        drip.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 10, 0));
        assertEquals(30f, drip.getTranslationX(), 0.01f);

        tapRow(backgrounds, 0);
        assertNull(drip.getDrawable());
    }

    @Test
    public void dripShowsThePictureTheGalleryAnswers() throws Exception {
        DripActivity screen = open(DripActivity.class, false);
        Bitmap blue = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        Pictures.save(blue, new File(Pictures.Provider.folder, "blue.png"));
        screen.onActivityResult(20, Activity.RESULT_OK, new Intent().setData(Pictures.Provider.uri("blue.png")));
        assertEquals(Color.BLUE, ((BitmapDrawable) screen.getDripView().getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void withoutTheModelEachScreenSaysTheCutOutFailed() throws Exception {
        Object[][] screens = {{DripActivity.class, "Fail"}, {DoubleActivity.class, "Fail"},
                {NeonActivity.class, RuntimeEnvironment.getApplication().getString(0x7f12007d)},
                {PortraitActivity.class, RuntimeEnvironment.getApplication().getString(R.string.error_message)}};
        for (Object[] s : screens) {
            server.enqueue(new MockResponse().setResponseCode(404));
            ShadowToast.reset();
            open((Class<Activity>) s[0], false);
            Pictures.waitFor(() -> s[1].equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(s[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theErasersAnswerShowsInNeonAndPortrait() throws Exception {
        Bitmap erased = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        erased.eraseColor(Color.MAGENTA);
        server.enqueue(new MockResponse().setResponseCode(404));
        NeonActivity neon = open(NeonActivity.class, false);
        return__2.do__5 = erased;
        neon.onActivityResult(1024, Activity.RESULT_OK, null);
        assertSame(erased, shown(neon.getImageView()));
        assertSame(erased, neon.getOriginalBitmap());

        server.enqueue(new MockResponse().setResponseCode(404));
        PortraitActivity portrait = open(PortraitActivity.class, false);
        portrait.onActivityResult(1024, Activity.RESULT_OK, null);
        assertEquals(Color.MAGENTA, shown(portrait.getPreviewImage()).getPixel(5, 5));
        assertSame(erased, portrait.getBitmap());
    }

    @Test
    public void portraitSavedFromHomeGoesToTheShareScreen() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().writeUtf8("model")));
        PortraitActivity screen = open(PortraitActivity.class, false);
        waitShown(screen.getPreviewImage());
        assertEquals(View.GONE, screen.getLoadingView().getVisibility());
        new PortraitActivity.PortraitCallback(screen).onColorPicked(Color.BLUE);
        assertLayer(screen.getPreviewImage(), Color.BLUE);

        screen.new SaveTask().execute();
        ShadowActivity shadow = shadowOf(screen);
        Pictures.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("path"));
        assertEquals(120, saved.getWidth());
        assertEquals(80, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(60, 40));
        assertFalse(screen.isProcessing());
    }

    @Test
    public void dripAndDoubleSavedFromTheEditorAnswerWithThePicture() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().writeUtf8("model")));
        DripActivity drip = open(DripActivity.class, true);
        waitShown(drip.getImageView());
        drip.findViewById(R.id.dripSave).performClick();
        Pictures.waitFor(drip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(drip).getResultCode());
        assertEquals("done", shadowOf(drip).getResultIntent().getStringExtra("MESSAGE"));
        assertEquals(Color.RED, return__2.do__5.getPixel(60, 40));
        assertEquals(120, return__2.do__5.getWidth());

        return__2.do__5 = null;
        DoubleActivity dbl = open(DoubleActivity.class, true);
        waitShown(dbl.getResultView());
        assertCutOut(shown(dbl.getResultView()));
        assertCutOut(shown(dbl.getPreviewView()));
        dbl.new SaveTask().execute();
        Pictures.waitFor(dbl::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dbl).getResultCode());
        assertEquals(80, return__2.do__5.getHeight());
    }

    @Test
    public void doubleRefreshesOncePerRequest() {
        server.enqueue(new MockResponse().setResponseCode(404));
        DoubleActivity screen = open(DoubleActivity.class, true);
        Bitmap pending = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        screen.setNeedsRefresh(true);
        screen.setPendingBitmap(pending);
        new BackgroundTask(screen, 0).run();
        assertFalse(screen.getNeedsRefresh());
        assertSame(pending, shown(screen.getPreviewView()));
        screen.getResultView().setImageDrawable(null);
        new BackgroundTask(screen, 0).run();
        assertNull(screen.getResultView().getDrawable());
    }
}
