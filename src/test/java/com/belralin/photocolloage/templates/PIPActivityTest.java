/*
 * Robolectric tests with native graphics run PIPActivity the way a template launch would, with two
 * photos, red then blue, and check drawn pixels as well as view state. A pixel is read in one of
 * two ways: from a window screenshot, finding a slot's centre by repeating how the template frame
 * is fitted and centred in PhotoView, or by drawing PhotoView into a bitmap.
 * CollageSession.instance is static and shared with the activity, so setup clears it before each
 * launch. The tests cover switching templates, adding and deleting a sticker, the tab panels, and
 * export to the share screen.
 */
package com.belralin.photocolloage.templates;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.activities.ShareActivity;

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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.Screens;
import app.TestPictures;
import app.gallery.CollageImageInfo;
import app.gallery.CollageSession;
import app.gallery.StorageUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PIPActivityTest {
    private PIPActivity pip;

    @Before
    public void start() throws Exception {
        // Clears the static session so entities or state from an earlier test cannot leak into
        // this launch.
        CollageSession.instance = null;
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        Uri red = Uri.fromFile(TestPictures.solid(new File(dir, "red.jpg"), Color.RED));
        // Order matters: red fills slot 0 and blue slot 1, which the slot pixel checks assume.
        Uri blue = Uri.fromFile(TestPictures.solid(new File(dir, "blue.jpg"), Color.BLUE));
        // As TemplateImagesCallback starts it for template 1_0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PIPActivity.class)
                .putExtra("imageInTemplateCount", 2)
                .putExtra("frameImage", false)
                .putExtra("selectedTemplateIndex", 0)
                .putExtra("imagePaths", new ArrayList<>(Arrays.asList(red.toString(), blue.toString())));
        pip = Robolectric.buildActivity(PIPActivity.class, intent).setup().visible().get();
        // Gives the activity time to load the photos into the template before tests read views or
        // pixels.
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
        // Uniform scale that fits the whole frame inside the view; the spare room on the other
        // axis is split evenly by the offsets below.
        float fit = Math.min((float) view.getWidth() / frame.getWidth(), (float) view.getHeight() / frame.getHeight());
        int[] at = new int[2];
        // Screenshots cover the whole window, so the view's own position is added to the in-view
        // coordinates.
        view.getLocationInWindow(at);
        float x = at[0] + (view.getWidth() - frame.getWidth() * fit) / 2 + (layer.x + mask.getWidth() / 2f) * fit;
        float y = at[1] + (view.getHeight() - frame.getHeight() * fit) / 2 + (layer.y + mask.getHeight() / 2f) * fit;
        return shot.getPixel((int) x, (int) y);
    }

    /**
     * channel 0 is red, 1 green, 2 blue; the named channel must be above 200 and the other two
     * below 60, which tolerates JPEG and scaling drift.
     */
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

    /**
     * The PNG is kept under target/screens for inspection, then read back so pixels come from what
     * was actually captured.
     */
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
        // Nine templates are offered, and the launched one, at index 0, starts marked as selected.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.template_selected_mark).getVisibility());
        list.getChildAt(1).findViewById(R.id.template_thumb).performClick();
        // Lets the switch to the new template's layout finish before its id, marks and pixels are
        // read.
        Screens.idleFor(100);
        assertEquals("1_1", pip.template.id);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.template_selected_mark).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.template_selected_mark).getVisibility());
        shot = shot("pip_1_1");
        // After the switch, each photo stays in the slot of the same index in the new layout.
        assertMostly("slot 0", 0, slotPixel(shot, pip.template, 0));
        assertMostly("slot 1", 2, slotPixel(shot, pip.template, 1));
    }

    /**
     * Renders only the view, at its own size and with no window offset, so pixel coordinates are
     * view-relative.
     */
    private Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, with no meta state, so the view sees a
        // tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A sticker row (MixedClickListener(2, ...)) puts one centred entity on the picture; tapping it offers delete. */
    @Test
    public void tappedStickerCanBeDeleted() throws Exception {
        PhotoView view = pip.getPhotoView();
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        // The centre pixel before any sticker, used to show the sticker draws there and that the
        // spot is restored after deletion.
        int bare = drawn(view).getPixel((int) cx, (int) cy);
        pip.findViewById(R.id.option1).performClick();
        RecyclerView strip = pip.findViewById(R.id.sticker_list);
        assertEquals(3, strip.getAdapter().getItemCount());
        Screens.row(strip, 1).performClick();
        assertEquals(1, view.getEntities().size());
        ImageEntity entity = view.getEntities().get(0);
        // The view and the shared session hold the same single entity.
        assertEquals(Arrays.asList(entity), CollageSession.instance.entities);
        assertEquals(64f, entity.getWidth(), 0.01f);
        // The entity's centre lies on the view's centre to within half a pixel.
        assertEquals(cx, entity.getX() + entity.getWidth() / 2, 0.5f);
        assertEquals(cy, entity.getY() + entity.getHeight() / 2, 0.5f);
        assertNotEquals(bare, drawn(view).getPixel((int) cx, (int) cy));
        // Choosing a sticker closes the panel it was picked from.
        assertEquals(View.GONE, pip.getStickerPanel().getVisibility());

        tap(view, cx, cy);
        // A tap on the sticker selects it, and the picker dialog then offers Delete.
        assertSame(entity, pip.getSelectedEntity());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        TextView delete = picker.findViewById(R.id.picker_label);
        assertEquals("Delete", delete.getText().toString());
        ((View) delete.getParent()).performClick();
        // The click goes to the label's parent row, and it both removes the entity and dismisses
        // the picker.
        assertFalse(picker.isShowing());
        assertTrue(view.getEntities().isEmpty());
        assertEquals(bare, drawn(view).getPixel((int) cx, (int) cy));
    }

    /**
     * Reads the colour the label shows right now, which is how each tab's selected state is
     * checked.
     */
    private int textColor(int id) {
        return ((TextView) pip.findViewById(id)).getCurrentTextColor();
    }

    /** The icon tint the tabs set: [colour] multiplied with the icon. */
    private PorterDuffColorFilter tint(int colour) {
        // The comparison relies on PorterDuffColorFilter equality, which matches colour and mode.
        return new PorterDuffColorFilter(pip.getColor(colour), PorterDuff.Mode.MULTIPLY);
    }

    /** Each tab tints itself and leaves its own panel alone on screen. */
    @Test
    public void tabsShowTheirPanels() {
        View templates = pip.findViewById(R.id.template_list);
        pip.findViewById(R.id.option1).performClick();
        assertEquals(pip.getColor(R.color.RedColor), textColor(R.id.option1_txt));
        assertEquals(tint(R.color.RedColor), ((ImageView) pip.findViewById(R.id.option1)).getColorFilter());
        assertEquals(View.GONE, templates.getVisibility());
        assertEquals(View.GONE, pip.getInfoPanel().getVisibility());
        assertEquals(View.VISIBLE, pip.getStickerPanel().getVisibility());

        pip.findViewById(R.id.ivInfo).performClick();
        assertEquals(pip.getColor(R.color.info_tab_selected), textColor(R.id.tvApplyOnAllImages));
        assertEquals(tint(R.color.info_tab_selected), ((ImageView) pip.findViewById(R.id.ivInfo)).getColorFilter());
        assertEquals(View.VISIBLE, pip.getInfoPanel().getVisibility());
        assertEquals(View.GONE, pip.getStickerPanel().getVisibility());
        // The info text reflects the launch extras: template 1_0 with 2 photos.
        assertEquals("Template 1_0: 2 photos", ((TextView) pip.findViewById(R.id.template_info)).getText().toString());

        // Returning to the templates tab brings the template list back and hides the other two
        // panels.
        pip.findViewById(R.id.ivcg).performClick();
        assertEquals(pip.getColor(R.color.colorPrimary), textColor(R.id.tvc));
        assertEquals(tint(R.color.colorPrimary), ((ImageView) pip.findViewById(R.id.ivcg)).getColorFilter());
        assertEquals(View.VISIBLE, templates.getVisibility());
        assertEquals(View.GONE, pip.getInfoPanel().getVisibility());
        assertEquals(View.GONE, pip.getStickerPanel().getVisibility());
    }

    /** Export saves PhotoView as drawn and opens share; a second click at once is dropped; back leaves. */
    @Test
    public void exportSavesThePictureAndOpensShare() throws Exception {
        // Clicked twice in a row; only one share screen may open.
        pip.findViewById(R.id.pip_export).performClick();
        pip.findViewById(R.id.pip_export).performClick();
        Screens.waitFor(() -> shadowOf(pip).peekNextStartedActivity() != null);
        Intent share = shadowOf(pip).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        // The export goes into the shared pictures folder from StorageUtils.
        assertEquals(new File(StorageUtils.picturesDir), saved.getParentFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, enough to compare the saved size with PhotoView's size.
        size.inJustDecodeBounds = true;
        decode(saved, size);
        assertEquals(pip.getPhotoView().getWidth(), size.outWidth);
        assertEquals(pip.getPhotoView().getHeight(), size.outHeight);
        // About half a second of spaced waits gives a second export time to start a share screen,
        // if one had been let through.
        for (int i = 0; i < 50; i++) { Thread.sleep(10); Screens.waitFor(() -> true); }
        assertNull("the second click was dropped", shadowOf(pip).getNextStartedActivity());

        pip.findViewById(R.id.pip_back).performClick();
        // Back finishes the activity instead of going to another screen.
        assertTrue(pip.isFinishing());
    }
}
