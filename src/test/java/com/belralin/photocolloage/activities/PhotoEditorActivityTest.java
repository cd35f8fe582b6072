/*
 * Robolectric tests for the photo editor, run with native graphics on a 400x300 picture that is
 * red on the left and blue on the right, opened through Screens.openEditor. AsyncTasks run inline,
 * and the looper is idled after taps so that posted work and fragment transactions finish. Helpers
 * lay out the RecyclerView strips wide enough to bind every row, tap tools by their position in
 * the main or effects strip, drag touches across views and fetch tool fragments by tag. The tests
 * check the filter rule string, bar values, bitmap sizes and pixels, fragments closing, and the
 * intents and static bitmaps handed to other screens.
 */
package com.belralin.photocolloage.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.BitmapHolder;
import androidx.core.app.ResultSlot;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.tools.ToolEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.Screens;
import app.TestPictures;
import app.adapters.AdjustAdapter;
import app.adapters.CropAdapter;
import app.adapters.FilterAdapter;
import app.adapters.OverlayAdapter;
import app.blur.FilterBean;
import app.blur.FilterData;
import app.dialog.picker.MosaicDialog;
import app.dialog.picker.HslDialog;
import app.gallery.StorageUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {
    private PhotoEditorActivity editor;

    @Before
    public void openEditor() throws Exception {
        // Every AsyncTask runs on the calling thread, so its result is in place when execute
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ResultSlot.bitmap = null;
        editor = Screens.openEditor(TestPictures.redBlue(400, 300));
    }

    /**
     * This polls up to 500 times with a 10 ms sleep, about 5 seconds, and idles the main looper on
     * each pass. The final assert fails if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        // An exact 20000x300 size lets every item of a horizontal strip bind a view holder;
        // otherwise findViewHolderForAdapterPosition could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a main-strip tool (EditorToolAdapter order), or an effects-strip entry (EffectToolAdapter order). */
    private void tapTool(int position) {
        row(editor.binding.toolsList, position).findViewById(R.id.layout_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapEffect(int position) {
        tapTool(0);
        row(editor.binding.bottomToolbar, position).findViewById(R.id.tool_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String rule() {
        // The GL surface's filter config string is the rule that the filter, adjust and overlay
        // tools write.
        return editor.binding.photoView.glSurfaceView.getFilterConfig();
    }

    private static List<String> labels(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void drag(View view, float x1, float y, float x2) {
        // The events go down, then ten moves in equal steps, then up. For example, 150 to 250
        // moves 10 px per step, all at the same y.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x2, y, 0));
    }

    private <T extends Fragment> T fragment(String tag) {
        // Idling first commits any pending fragment transaction. The unchecked cast trusts the
        // caller to name the right fragment type for the tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void openShowsThePickedPhotoAndBothStrips() {
        Bitmap shown = editor.binding.photoView.getCurrentBitmap();
        assertEquals(400, shown.getWidth());
        assertEquals(300, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(100, 150));
        assertEquals(Color.BLUE, shown.getPixel(300, 150));
        // tapTool indexes into this order: 1 is Filter, 2 Adjust, 3 Crop, 4 HSL, 5 Mosaic, 8
        // Mirror, 9 Paint and 10 Ratio.
        assertEquals(Arrays.asList("Collage", "Filter", "Adjust", "Crop", "HSL", "Mosaic", "Sticker", "Text", "Mirror",
                "Paint", "Ratio", "Square", "Splash"), labels(editor.binding.toolsList, R.id.text_view_tool_name));
        assertEquals(View.GONE, editor.binding.bottomToolbar.getVisibility());
        tapTool(0);
        assertEquals(View.VISIBLE, editor.binding.bottomToolbar.getVisibility());
        // tapEffect indexes into this order. For example, 4 is Effect, which shows the overlay
        // list, 7 is Blur and 9 is Splash.
        assertEquals(Arrays.asList("Background", "Body", "Wings", "Drip", "Effect", "Double", "Art", "Blur", "Frame",
                "Splash"), labels(editor.binding.bottomToolbar, R.id.text_view_tool_name));
    }

    @Test
    public void filterAppliesItsLookupTableAndLockedOnesOfferThePurchase() throws Exception {
        tapTool(1);
        // The filter adapter is set asynchronously, so the test waits for it before tapping rows.
        waitFor(() -> editor.binding.filterList.getAdapter() instanceof FilterAdapter);
        assertEquals(View.VISIBLE, editor.binding.filterPanel.getVisibility());
        row(editor.binding.filterList, 1).performClick();
        assertEquals("@adjust lut filter/1.png", rule());
        // Applying a lookup-table filter also writes its image into the files dir at the path that
        // the rule names.
        assertTrue(new File(editor.getFilesDir(), "filter/1.png").exists());
        int locked = FilterBean.items.size() - 1;
        assertTrue(FilterBean.items.get(locked).isLocked());
        // The last filter item is locked. Tapping it leaves the rule unchanged and shows a toast
        // that mentions premium.
        row(editor.binding.filterList, locked).performClick();
        assertEquals("@adjust lut filter/1.png", rule());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("premium"));
    }

    @Test
    public void adjustBarFollowsTheTappedItemAndTheRuleFollowsTheBar() {
        tapTool(2);
        AdjustAdapter adjust = (AdjustAdapter) editor.binding.filterList.getAdapter();
        // The bar starts at the first item's intensity.
        assertEquals(adjust.items.get(0).getIntensity().intValue(), editor.binding.adjustSeekBar.getProgress());
        editor.binding.adjustSeekBar.setProgress(80);
        // Moving the bar rewrites the rule; startsWith only checks the brightness and contrast
        // parts.
        assertTrue(rule(), rule().startsWith("@adjust brightness 0.60 @adjust contrast 1.00"));
        row(editor.binding.filterList, 1).performClick();
        // Each item keeps its own value: item 1 shows 50, and going back to item 0 restores the 80
        // set earlier.
        assertEquals(50, editor.binding.adjustSeekBar.getProgress());
        row(editor.binding.filterList, 0).performClick();
        assertEquals(80, editor.binding.adjustSeekBar.getProgress());
    }

    @Test
    public void overlayAppliesItsBlendAtSeventyPercent() {
        tapEffect(4);
        assertTrue(editor.binding.filterList.getAdapter() instanceof OverlayAdapter);
        assertEquals(View.VISIBLE, editor.binding.intensitySeekBar.getVisibility());
        row(editor.binding.filterList, 1).performClick();
        // Picking an overlay sets the bar to 70, and the filter intensity follows as progress /
        // 100, so 70 gives 0.7 and 30 gives 0.3.
        assertEquals(70, editor.binding.intensitySeekBar.getProgress());
        assertEquals(FilterData.overlays.get(1).getRule(), rule());
        assertEquals(0.7f, editor.binding.photoView.glSurfaceView.getFilterIntensity(), 1e-4);
        editor.binding.intensitySeekBar.setProgress(30);
        assertEquals(0.3f, editor.binding.photoView.glSurfaceView.getFilterIntensity(), 1e-4);
    }

    @Test
    public void cropRotatesAndCropsToTheChosenRatio() {
        Bitmap picture = editor.binding.photoView.getCurrentBitmap();
        tapTool(3);
        // Closing the crop fragment removes it and leaves the exact same bitmap instance in place.
        fragment("CropFragment").getView().findViewById(R.id.cropClose).performClick();
        assertNull(fragment("CropFragment"));
        assertSame(picture, editor.binding.photoView.getCurrentBitmap());
        tapTool(3);
        View crop = fragment("CropFragment").getView();
        RecyclerView ratios = crop.findViewById(R.id.cropRatioList);
        assertEquals("Free", ((TextView) row(ratios, 0).findViewById(R.id.name)).getText().toString());
        // With the free ratio and one rotate, applying turns 400x300 into 300x400.
        row(ratios, 0).findViewById(R.id.container).performClick();
        crop.findViewById(R.id.cropRotate).performClick();
        crop.findViewById(R.id.cropApply).performClick();
        assertNull(fragment("CropFragment"));
        assertEquals(300, editor.binding.photoView.getCurrentBitmap().getWidth());
        assertEquals(400, editor.binding.photoView.getCurrentBitmap().getHeight());
        tapTool(3);
        crop = fragment("CropFragment").getView();
        // The ratio at row 2 crops the 300x400 picture to 300x300.
        row(crop.findViewById(R.id.cropRatioList), 2).findViewById(R.id.container).performClick();
        crop.findViewById(R.id.cropApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap cropped = editor.binding.photoView.getCurrentBitmap();
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        assertEquals(ToolEditor.NONE, editor.getCurrentTool());
    }

    @Test
    public void hslSaturationAtMinimumPreviewsGrey() {
        tapTool(4);
        HslDialog hsl = fragment("HSlFragment");
        View view = hsl.getView();
        // Saturation at 0 should make both halves grey, so red, green and blue agree within 2 at x
        // 100 and x 300.
        view.findViewById(R.id.hslSaturation).performClick();
        ((SeekBar) view.findViewById(R.id.hslSeekBar)).setProgress(0);
        assertSame(view.findViewById(R.id.hslSaturation), hsl.getSelectedView());
        Bitmap preview = ((android.graphics.drawable.BitmapDrawable) hsl.getPreviewImage().getDrawable()).getBitmap();
        for (int x : new int[]{100, 300}) {
            int pixel = preview.getPixel(x, 150);
            assertEquals(Color.red(pixel), Color.green(pixel), 2);
            assertEquals(Color.green(pixel), Color.blue(pixel), 2);
        }
        view.findViewById(R.id.hslHue).performClick();
        assertNull(hsl.getSelectedView());
        view.findViewById(R.id.hslApply).performClick();
        // Apply puts the preview bitmap itself on the photo view, and the tool goes back to NONE.
        assertSame(preview, editor.binding.photoView.getCurrentBitmap());
        assertNull(fragment("HSlFragment"));
        assertEquals(ToolEditor.NONE, editor.getCurrentTool());
        tapTool(4);
        fragment("HSlFragment").getView().findViewById(R.id.hslClose).performClick();
        assertNull(fragment("HSlFragment"));
        // Closing without changes keeps the bitmap that was applied before.
        assertSame(preview, editor.binding.photoView.getCurrentBitmap());
    }

    @Test
    public void mosaicStrokeAcrossTheBorderTurnsThatBandIntoBlocks() {
        tapTool(5);
        MosaicDialog mosaic = fragment("MosaicFragment");
        // The mosaic view is laid out at the picture's 400x300 size, so the drag coordinates fall
        // on the picture.
        View view = layOut(mosaic.mosaicView, 400, 300);
        // The stroke runs along y 150 from x 150 to x 250, so it crosses the red/blue border at x
        // 200.
        drag(view, 150, 150, 250);
        Bitmap drawn = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // The block at x 199 holds both red and blue, and x 203 has the same value, which shows
        // that both pixels lie in one block straddling the border.
        int border = drawn.getPixel(199, 150);
        assertTrue(Color.blue(border) > 0 && Color.red(border) > 0);
        assertEquals(border, drawn.getPixel(203, 150));
        assertEquals(Color.RED, drawn.getPixel(100, 150));
        // Pixels off the stroke, such as x 100 on the same row or y 20 above the border, stay pure
        // red.
        assertEquals(Color.RED, drawn.getPixel(199, 20));
        // One drag adds one undo entry.
        assertEquals(1, mosaic.mosaicView.getUndoStack().size());
    }

    @Test
    public void mosaicUndoRedoAndApply() {
        tapTool(5);
        MosaicDialog mosaic = fragment("MosaicFragment");
        View view = layOut(mosaic.mosaicView, 400, 300);
        drag(view, 150, 150, 250);
        // Undo moves the stroke to the redo stack, and the border pixel draws plain red again.
        mosaic.getView().findViewById(R.id.mosaicUndo).performClick();
        assertTrue(mosaic.mosaicView.getUndoStack().isEmpty());
        assertEquals(1, mosaic.mosaicView.getRedoStack().size());
        Bitmap drawn = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(199, 150));
        mosaic.getView().findViewById(R.id.mosaicRedo).performClick();
        assertEquals(1, mosaic.mosaicView.getUndoStack().size());
        // Redo brings the stroke back, so apply writes the blocks into the editor's bitmap.
        mosaic.getView().findViewById(R.id.mosaicApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment("MosaicFragment"));
        Bitmap applied = editor.binding.photoView.getCurrentBitmap();
        assertEquals(applied.getPixel(199, 150), applied.getPixel(203, 150));
        assertEquals(Color.RED, applied.getPixel(100, 150));
        tapTool(5);
        fragment("MosaicFragment").getView().findViewById(R.id.mosaicClose).performClick();
        assertNull(fragment("MosaicFragment"));
        // Closing the mosaic after an apply keeps the applied bitmap instance.
        assertSame(applied, editor.binding.photoView.getCurrentBitmap());
    }

    @Test
    public void ratioSquarePutsThePictureInTheMiddleOfABlurredCanvas() {
        tapTool(10);
        RecyclerView ratios = editor.binding.filterList;
        // The Ratio tool reuses filterList with a CropAdapter, and its row 0 reads "5:4".
        assertTrue(ratios.getAdapter() instanceof CropAdapter);
        assertEquals("5:4", ((TextView) row(ratios, 0).findViewById(R.id.name)).getText().toString());
        // The second row is captured now, while it still has an adapter position from this layout.
        View quickSecond = row(ratios, 2).findViewById(R.id.container);
        row(ratios, 1).findViewById(R.id.container).performClick();
        // A second row tapped before the list is laid out again has no position yet: ignored.
        quickSecond.performClick();
        // Row 1 gives 400x400. The 400x300 picture sits in the middle at y 50 to 349, so (100, 60)
        // is red and (300, 340) is blue. At (195, 20), above the picture, the blurred background
        // is not pure red.
        Bitmap square = editor.binding.photoView.getCurrentBitmap();
        assertEquals(400, square.getWidth());
        assertEquals(400, square.getHeight());
        assertEquals(Color.RED, square.getPixel(100, 60));
        assertEquals(Color.BLUE, square.getPixel(300, 340));
        assertNotEquals(Color.RED, square.getPixel(195, 20));
    }

    @Test
    public void colourSliderAndPickerSetTheBrushColour() {
        tapTool(9);
        // On a slider laid out 1100 wide, a drag from x 550 to x 560 sets the brush to colors[5].
        View slider = layOut(editor.binding.colorSlider, 1100, 32);
        drag(slider, 550, 16, 560);
        assertEquals(editor.binding.colorSlider.colors[5], editor.brushUndoController.brushView.paint.getColor());
        editor.findViewById(R.id.colorPickerButton).performClick();
        android.view.ViewGroup picker = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        android.view.ViewGroup column = (android.view.ViewGroup) picker.getChildAt(0);
        ((android.view.ViewGroup) column.getChildAt(0)).getChildAt(7).performClick();
        column.getChildAt(1).performClick();
        assertEquals(Color.GREEN, editor.brushUndoController.brushView.paint.getColor());
    }

    @Test
    public void effectEntriesHandThePictureToTheirScreens() {
        Bitmap picture = editor.binding.photoView.getCurrentBitmap();
        // Each entry gives the effects-strip index, the screen that should start and the expected
        // "openFrom" extra; Blur gets no extra.
        Object[][] entries = {
                {0, RemoveBgActivity.class, "openFromEditor"}, {1, BodyActivity.class, "openFromEditor"},
                {2, NeonActivity.class, "openFromEditor"}, {3, DripActivity.class, "openFromEditor"},
                {5, DoubleActivity.class, "openFromEditor"}, {6, PortraitActivity.class, "openFromEditor"},
                {7, BlurActivity.class, null}, {8, BorderActivity.class, "openFromEditor"},
                {9, SplashActivity.class, "openFromEditor"}};
        ShadowActivity shadow = shadowOf(editor);
        for (Object[] entry : entries) {
            tapEffect((Integer) entry[0]);
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(((Class<?>) entry[1]).getName(), started.intent.getComponent().getClassName());
            // Every effect screen starts for a result with request code 900.
            assertEquals(900, started.requestCode);
            assertEquals(entry[2], started.intent.getStringExtra("openFrom"));
        }
        // The editor hands over its current bitmap instance through each screen's static field
        // rather than a copy.
        assertSame(picture, RemoveBgActivity.sourceBitmap);
        assertSame(picture, BodyActivity.sourceBitmap);
        assertSame(picture, NeonActivity.previewBitmap);
        assertSame(picture, DripActivity.sourceBitmap);
        assertSame(picture, PortraitActivity.sourceBitmap);
        assertSame(picture, BlurActivity.sourceBitmap);
        assertSame(picture, BorderActivity.bitmap);
        assertSame(picture, SplashActivity.sourceBitmap);
        // Opening the effect screens also writes temp_original_bitmap.png into the files dir.
        assertTrue(new File(editor.getFilesDir(), "temp_original_bitmap.png").exists());
        tapTool(8);
        ShadowActivity.IntentForResult mirror = shadow.getNextStartedActivityForResult();
        assertEquals(MirrorActivity.class.getName(), mirror.intent.getComponent().getClassName());
        assertEquals(900, mirror.requestCode);
        // Mirror gets the bitmap through BitmapHolder, also with request code 900.
        assertSame(picture, BitmapHolder.bitmap);
    }

    @Test
    public void effectScreenResultReplacesThePictureAndCancelKeepsIt() {
        Bitmap picture = editor.binding.photoView.getCurrentBitmap();
        tapEffect(7);
        ShadowActivity shadow = shadowOf(editor);
        Intent blur = shadow.getNextStartedActivityForResult().intent;
        // A cancelled result leaves the current picture unchanged.
        shadow.receiveResult(blur, Activity.RESULT_CANCELED, null);
        assertSame(picture, editor.binding.photoView.getCurrentBitmap());
        tapEffect(9);
        Intent splash = shadow.getNextStartedActivityForResult().intent;
        Bitmap green = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        // An OK result takes the picture from ResultSlot, not from the intent, and swaps it in as
        // the same instance. It also resets the tool, hides the effects strip and shows the tools
        // panel again.
        ResultSlot.bitmap = green;
        shadow.receiveResult(splash, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        assertSame(green, editor.binding.photoView.getCurrentBitmap());
        assertEquals(ToolEditor.NONE, editor.getCurrentTool());
        assertEquals(View.GONE, editor.binding.bottomToolbar.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.toolsPanel.getVisibility());
    }

    @Test
    public void topBarShowsTheDetailBarAndReloadBringsThePhotoBack() {
        // The zoom button hides the menu bar and shows the detail bar.
        editor.binding.zoomButton.performClick();
        assertEquals(View.GONE, editor.binding.menuLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.detailLayout.getVisibility());
        tapTool(10);
        // Ratio row 1 made the picture 400 tall. Rotate reloads the original 300-tall photo with
        // blue on the right and centres it in its parent.
        row(editor.binding.filterList, 1).findViewById(R.id.container).performClick();
        assertEquals(400, editor.binding.photoView.getCurrentBitmap().getHeight());
        editor.binding.rotateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap reloaded = editor.binding.photoView.getCurrentBitmap();
        assertEquals(300, reloaded.getHeight());
        assertEquals(Color.BLUE, reloaded.getPixel(300, 150));
        assertNotEquals(0, ((android.widget.RelativeLayout.LayoutParams) editor.binding.photoView.getLayoutParams())
                .getRule(android.widget.RelativeLayout.CENTER_IN_PARENT));
    }

    @Test
    public void backAsksBeforeLeavingAndConfirmFinishes() {
        tapTool(8);
        // With a tool open, back shows the exit dialog, and confirming it finishes the editor with
        // the tool reset to NONE.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitConfirm).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(ToolEditor.NONE, editor.getCurrentTool());
    }

    @Test
    public void backFromAToolPanelClosesThePanel() {
        tapTool(2);
        // Back from the Adjust panel only closes the panel; the editor does not finish.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.binding.filterPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.toolsLayout.getVisibility());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void saveWritesThePictureAsShownAndOpensShare() {
        // In an 800x800 view, the 400x300 picture fits at twice its size, so the saved file is
        // 800x600; the height is allowed 1 px of rounding.
        layOut(editor.binding.photoView, 800, 800);
        editor.binding.saveButton.performClick();
        // Save is tapped twice, but the null check at the end shows that only one share screen
        // starts.
        editor.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        // The file is saved in StorageUtils.picturesDir and its path is passed to the share screen
        // under "path".
        assertEquals(StorageUtils.picturesDir, saved.getParent());
        Bitmap decoded = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(800, decoded.getWidth());
        assertEquals(600, decoded.getHeight(), 1);
        // At twice the size, (200, 300) falls in the red half and (600, 300) in the blue half.
        assertEquals(Color.RED, decoded.getPixel(200, 300));
        assertEquals(Color.BLUE, decoded.getPixel(600, 300));
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
