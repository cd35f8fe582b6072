package com.belralin.photocolloage.templates;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.Screens;
import app.gallery.CollageImageInfo;
import app.gallery.CollageSession;
import app.gallery.ExportTask;
import app.gallery.StorageUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PIPActivityTest {
    private PIPActivity pip;

    @Before
    public void start() throws Exception {
        CollageSession.instance = null;
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        Uri red = Photos.jpeg(new File(dir, "red.jpg"), Color.RED);
        Uri blue = Photos.jpeg(new File(dir, "blue.jpg"), Color.BLUE);
        // As TemplateImagesCallback starts it for template 1_0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PIPActivity.class)
                .putExtra("imageInTemplateCount", 2)
                .putExtra("frameImage", false)
                .putExtra("selectedTemplateIndex", 0)
                .putExtra("imagePaths", new ArrayList<>(Arrays.asList(red.toString(), blue.toString())));
        pip = Robolectric.buildActivity(PIPActivity.class, intent).setup().visible().get();
        Screens.idleFor(100);
    }

    private Bitmap asset(String url) throws Exception {
        try (InputStream in = pip.getAssets().open(url.substring("assets://".length()))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The window pixel at the middle of [template]'s slot [n], as PhotoView fits the template in. */
    private int slotPixel(Bitmap shot, TemplateItem template, int n) throws Exception {
        PhotoView view = pip.getPhotoView();
        Bitmap frame = asset(template.foregroundUrl);
        CollageImageInfo layer = template.layers.get(n);
        Bitmap mask = asset(layer.path);
        float fit = Math.min((float) view.getWidth() / frame.getWidth(), (float) view.getHeight() / frame.getHeight());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + (view.getWidth() - frame.getWidth() * fit) / 2 + (layer.rotation + mask.getWidth() / 2f) * fit;
        float y = at[1] + (view.getHeight() - frame.getHeight() * fit) / 2 + (layer.scale + mask.getHeight() / 2f) * fit;
        return shot.getPixel((int) x, (int) y);
    }

    private static void assertMostly(String what, int channel, int pixel) {
        int[] rgb = {Color.red(pixel), Color.green(pixel), Color.blue(pixel)};
        for (int i = 0; i < 3; i++) assertTrue(what + " " + Arrays.toString(rgb), i == channel ? rgb[i] > 200 : rgb[i] < 60);
    }

    /** BitmapFactory.decodeFile's close is refused under this JVM, so files are decoded from a stream. */
    private static Bitmap decode(File file, BitmapFactory.Options options) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private Bitmap shot(String name) throws Exception {
        File file = new File("target/screens/" + name + ".png");
        Screens.shot(pip, file);
        return decode(file, null);
    }

    @Test
    public void photosFillTheSlotsOfTheChosenTemplate() throws Exception {
        assertEquals("1_0", pip.template.id);
        Bitmap shot = shot("pip_1_0");
        assertMostly("slot 0", 0, slotPixel(shot, pip.template, 0));
        assertMostly("slot 1", 2, slotPixel(shot, pip.template, 1));

        RecyclerView list = pip.findViewById(R.id.template_list);
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.template_selected_mark).getVisibility());
        list.getChildAt(1).findViewById(R.id.template_thumb).performClick();
        Screens.idleFor(100);
        assertEquals("1_1", pip.template.id);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.template_selected_mark).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.template_selected_mark).getVisibility());
        shot = shot("pip_1_1");
        assertMostly("slot 0", 0, slotPixel(shot, pip.template, 0));
        assertMostly("slot 1", 2, slotPixel(shot, pip.template, 1));
    }

    private Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A sticker (as the strip's MixedClickListener(2, ...) puts it) is centred; tapping it offers delete. */
    @Test
    public void tappedStickerCanBeDeleted() throws Exception {
        RecyclerView strip = pip.findViewById(R.id.sticker_list);
        assertEquals(3, strip.getAdapter().getItemCount());

        Bitmap sticker = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.MAGENTA);
        File file = new File(pip.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoView view = pip.getPhotoView();
        ImageEntity entity = new ImageEntity(Uri.fromFile(file), pip.getResources());
        entity.setInitialScale(0.5);
        entity.placeAt(pip, (view.getWidth() - entity.getWidth()) / 2f, (view.getHeight() - entity.getHeight()) / 2f);
        view.addEntity(entity);
        assertEquals(60f, entity.getWidth(), 0.01f);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        assertEquals(Color.MAGENTA, drawn(view).getPixel((int) cx + 25, (int) cy + 25));
        assertNotEquals(Color.MAGENTA, drawn(view).getPixel((int) cx + 35, (int) cy));

        tap(view, cx, cy);
        assertSame(entity, pip.getSelectedEntity());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        TextView delete = picker.findViewById(R.id.picker_label);
        assertEquals("Delete", delete.getText().toString());
        ((View) delete.getParent()).performClick();
        assertFalse(picker.isShowing());
        assertTrue(view.getEntities().isEmpty());
        assertNotEquals(Color.MAGENTA, drawn(view).getPixel((int) cx, (int) cy));
    }

    /** The screen's side of the three tabs: each leaves its own panel alone on screen. */
    @Test
    public void tabsShowTheirPanels() {
        View templates = pip.findViewById(R.id.template_list);
        // option1 (ViewActionListener(pip, 6)) then shows progressView.
        pip.hideSomething();
        pip.hideOverlay();
        pip.getProgressView().setVisibility(View.VISIBLE);
        assertEquals(View.GONE, templates.getVisibility());
        assertEquals(View.GONE, pip.getOverlay().getVisibility());
        // ivInfo (DispatchClickListener(pip, 6)) then shows overlay.
        pip.initViews();
        pip.loadSettings();
        pip.getOverlay().setVisibility(View.VISIBLE);
        assertEquals(View.GONE, pip.getProgressView().getVisibility());
        assertEquals("Template 1_0: 2 photos", ((TextView) pip.findViewById(R.id.template_info)).getText().toString());
        // ivcg (ClickHandler(pip, 6)).
        pip.refreshLayout();
        pip.resetState();
        assertEquals(View.VISIBLE, templates.getVisibility());
        assertEquals(View.GONE, pip.getOverlay().getVisibility());
        assertEquals(View.GONE, pip.getProgressView().getVisibility());
    }

    /** What export's MultiClickListener(pip, 7) runs, and back. */
    @Test
    public void exportSavesThePictureAndOpensShare() throws Exception {
        new ExportTask(pip).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Photos.await(() -> shadowOf(pip).peekNextStartedActivity() != null);
        Intent share = shadowOf(pip).getNextStartedActivity();
        assertEquals("com.belralin.photocolloage.activities.ShareActivity", share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertEquals(new File(StorageUtils.picturesDir), saved.getParentFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        decode(saved, size);
        assertEquals(pip.getPhotoView().getWidth(), size.outWidth);
        assertEquals(pip.getPhotoView().getHeight(), size.outHeight);

        pip.onBackPressed();
        assertTrue(pip.isFinishing());
    }
}
