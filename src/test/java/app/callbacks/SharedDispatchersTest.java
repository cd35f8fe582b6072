package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.core.app.return__2;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.activities.EraserBgActivity;
import com.belralin.photocolloage.activities.HomeActivity;
import com.belralin.photocolloage.activities.PhotoEditorActivity;
import com.belralin.photocolloage.activities.RemoveBgActivity;
import com.belralin.photocolloage.activities.SettingActivity;
import com.belralin.photocolloage.tools.ToolEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetAddress;

import app.Screens;
import app.TestPictures;
import app.dialog.picker.AsyncLoader;
import app.dialog.picker.ToolDialogFragment;
import app.storage.AppInitializer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The shared click dispatchers, clicked on the screens that register them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedDispatchersTest {
    private final MockWebServer server = new MockWebServer();
    private String modelUrl;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return__2.do__5 = null;
        RemoveBgActivity.sourceBitmap = null;
        RemoveBgActivity.state = 1;
        EraserBgActivity.sourceBitmap = null;
        AppInitializer.skipLoad = true;
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        modelUrl = System.getProperty("app.model.url");
        System.setProperty("app.model.url", server.url("/u2net.ptl").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        if (modelUrl == null) System.clearProperty("app.model.url");
        else System.setProperty("app.model.url", modelUrl);
    }

    private PhotoEditorActivity openEditor() throws Exception {
        return Screens.openEditor(TestPictures.redBlue(400, 300));
    }

    private static void tapTool(PhotoEditorActivity editor, int position) {
        RecyclerView list = editor.binding.toolsList;
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeSettingsOpensTheSettingsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.settings_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void hslApplyPutsTheGreyPreviewOnThePicture() throws Exception {
        PhotoEditorActivity editor = openEditor();
        tapTool(editor, 4);
        ToolDialogFragment hsl = (ToolDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("HSlFragment");
        View view = hsl.getView();
        ((RadioButton) view.findViewById(R.id.hslSaturation)).performClick();
        ((SeekBar) view.findViewById(R.id.hslSeekBar)).setProgress(0);
        view.findViewById(R.id.hslApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int p = editor.binding.photoView.getCurrentBitmap().getPixel(100, 150);
        assertEquals(Color.red(p), Color.green(p), 2);
        assertEquals(Color.green(p), Color.blue(p), 2);
        assertEquals(ToolEditor.NONE, editor.getCurrentTool());
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("HSlFragment"));
    }

    @Test
    public void mosaicApplyPutsTheStrokeOnThePicture() throws Exception {
        PhotoEditorActivity editor = openEditor();
        tapTool(editor, 5);
        AsyncLoader mosaic = (AsyncLoader) editor.getSupportFragmentManager().findFragmentByTag("MosaicFragment");
        View canvas = mosaic.mosaicView;
        canvas.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 400, 300);
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        for (int i = 1; i <= 10; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 150 + 10 * i, 150, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 250, 150, 0));
        mosaic.getView().findViewById(R.id.mosaicApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap result = editor.binding.photoView.getCurrentBitmap();
        int border = result.getPixel(199, 150);
        assertTrue(Color.blue(border) > 0 && Color.red(border) > 0);
        assertEquals(Color.RED, result.getPixel(100, 150));
        assertEquals(ToolEditor.NONE, editor.getCurrentTool());
    }

    @Test
    public void removeBgThumbnailCyclesPresetsAndEraserButtonsOpenTheEraser() {
        server.enqueue(new MockResponse().setResponseCode(404));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveBgActivity.class).putExtra("openFrom", "openFromHome");
        RemoveBgActivity screen = Robolectric.buildActivity(RemoveBgActivity.class, intent).setup().get();

        screen.binding.thumbnail.performClick();
        assertEquals(2, RemoveBgActivity.state);
        assertNotNull(screen.binding.previewImage.getDrawable());
        assertEquals(View.GONE, screen.binding.undoImage.getVisibility());

        Bitmap cut = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        RemoveBgActivity.sourceBitmap = cut;
        for (View eraser : new View[]{screen.binding.textPanel, screen.binding.rotateImage}) {
            EraserBgActivity.sourceBitmap = null;
            eraser.performClick();
            ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(1024, asked.requestCode);
            assertEquals(EraserBgActivity.class.getName(), asked.intent.getComponent().getClassName());
            assertEquals("openFromRemoveBg", asked.intent.getStringExtra("openFrom"));
            assertSame(cut, EraserBgActivity.sourceBitmap);
        }
    }
}
