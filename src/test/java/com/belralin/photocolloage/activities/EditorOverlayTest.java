/*
 * Robolectric tests that drive the photo editor activity through its tool strip, text dialog,
 * sticker panel, brush panel, undo button and save button. Results are checked by rendering the
 * photo view into a 400x300 bitmap, or by decoding the file that saving hands to ShareActivity.
 * Before each test, openEditor runs async work inline and lays out the photo view at the picture's
 * own size, so view coordinates and picture pixels line up. Helpers send synthetic touches and
 * drags, tap tool rows by position, and idle the main looper so that posted work finishes before
 * any assertion runs.
 */
package com.belralin.photocolloage.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.editor.PhotoEditorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.Screens;
import app.TestPictures;
import app.adapters.StickerAdapter;
import app.dialog.picker.TextDialog;
import app.editor.overlay.TextSticker;
import app.overlay.DrawableSticker;
import app.overlay.Sticker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor's stickers, text and brush strokes. The picture is 400x300, left red, right blue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorOverlayTest {
    /**
     * The activity under test, built anew by openEditor before every test.
     */
    private PhotoEditorActivity editor;
    /**
     * The editor's photo view; tests read its stickers list and current sticker, and render it
     * through shown().
     */
    private PhotoEditorView photo;

    @Before
    public void openEditor() throws Exception {
        // Runs AsyncTask work on the calling thread, so loading the picture finishes inside
        // openEditor and not on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = Screens.openEditor(TestPictures.redBlue(400, 300));
        photo = editor.binding.photoView;
        // Lays the view out at exactly 400x300, so a touch at (x, y) and a rendered pixel at (x,
        // y) fall on the same spot of the picture.
        layOut(photo, 400, 300);
    }

    /**
     * Measures with EXACTLY specs and lays the view out at the origin, giving it a fixed size
     * outside any parent pass. It returns the view so callers can chain the call, as the size-bar
     * test does.
     */
    private static View layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /**
     * Clicks the layout_main child of the tool strip row at the given position, then idles the
     * main looper so handlers posted by the click run before the caller checks state. The tests
     * use 6 for stickers, 7 for text and 9 for paint.
     */
    private void tapTool(int position) {
        Screens.row(editor.binding.toolsList, position).findViewById(R.id.layout_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A single-pointer event whose down time and event time are equal, sent through
     * dispatchTouchEvent so the view's own touch handling runs.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * One down at the start, ten moves at even tenths of the way, and one up at the end. For
     * example, a drag from (20,150) to (180,150) moves through x = 36, 52, …, 180, each step 16
     * px.
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++) touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    /**
     * Draws the photo view, with its stickers and strokes, into a fresh 400x300 ARGB bitmap; this
     * relies on the view being laid out at 400x300.
     */
    private Bitmap shown() {
        Bitmap out = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(out));
        return out;
    }

    /**
     * The dialog is attached only after the click's posted work runs, so this waits for a fragment
     * tagged TextFragment before casting it.
     */
    private TextDialog openText() throws InterruptedException {
        tapTool(7);
        Screens.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("TextFragment") != null);
        return (TextDialog) editor.getSupportFragmentManager().findFragmentByTag("TextFragment");
    }

    @Test
    public void typedTextGoesOnThePictureInItsColourWithShadow() throws Exception {
        TextDialog dialog = openText();
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.textInput)).setText("Hi");
        // The text is checked below by counting pure white pixels, so colour row 0 has to produce
        // white text.
        Screens.row(view.findViewById(R.id.textColorList), 0).performClick();
        // Shadow row 1 must give a black shadow, as the check on the sticker's style shows.
        Screens.row(view.findViewById(R.id.shadowList), 1).performClick();
        view.findViewById(R.id.textDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, photo.stickers.size());
        assertEquals(Color.BLACK, ((TextSticker) photo.stickers.get(0)).getStyle().getShadow().getColor());
        Bitmap shown = shown();
        // Counts pure white pixels in the left half (x 0..199), over red. More than 50 shows the
        // glyphs were drawn, not merely added to the stickers list.
        int white = 0;
        for (int x = 0; x < 200; x++) for (int y = 0; y < 300; y++) if (shown.getPixel(x, y) == Color.WHITE) white++;
        assertTrue(white > 50);
        // Done also dismisses the dialog and shows the tool strip again.
        assertFalse(dialog.isAdded());
        assertEquals(View.VISIBLE, editor.binding.toolsLayout.getVisibility());
    }

    @Test
    public void emptyTextAddsNoSticker() throws Exception {
        // Done is pressed with the input left empty.
        openText().getView().findViewById(R.id.textDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photo.stickers.isEmpty());
    }

    @Test
    public void textTabsShowTheirSection() throws Exception {
        View view = openText().getView();
        assertEquals(View.GONE, view.findViewById(R.id.fontSection).getVisibility());
        View font = Screens.row(view.findViewById(R.id.fontList), 0);
        // Inside a font row, the container's right edge must not pass the left edge of
        // total_constraint_layout, so the two do not overlap.
        assertTrue(font.findViewById(R.id.container).getRight() <= font.findViewById(R.id.total_constraint_layout).getLeft());
        // Tab 3 shows the colour section and hides the text section; tab 1 swaps them back.
        view.findViewById(R.id.textTab3).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.colorSection).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.textSection).getVisibility());
        view.findViewById(R.id.textTab1).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.textSection).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.colorSection).getVisibility());
    }

    /**
     * Opens the paint tool, sets green, and drags a horizontal stroke along y=150 from x=20 to
     * x=180, across the red half. Callers sample (100,150) for the stroke.
     */
    private void paintStroke() {
        tapTool(9);
        assertEquals(View.VISIBLE, editor.binding.brushPanel.getVisibility());
        editor.applyColor(Color.GREEN);
        drag(photo, 20, 150, 180, 150);
    }

    @Test
    public void paintDrawsTheStrokeInTheBrushColour() {
        paintStroke();
        assertEquals(Color.GREEN, shown().getPixel(100, 150));
        // 50 px above the stroke the red picture still shows, so the stroke is narrower than 100
        // px.
        assertEquals(Color.RED, shown().getPixel(100, 100));
    }

    @Test
    public void undoTakesTheLastStrokeAway() {
        paintStroke();
        // Undo removes the only stroke, leaving the red picture beneath it.
        editor.binding.undoButton.performClick();
        assertEquals(Color.RED, shown().getPixel(100, 150));
    }

    @Test
    public void sizeBarSetsTheSizeAndItsReleaseTurnsStrokesIntoErasers() {
        paintStroke();
        // The seek bar is laid out at 200x40 by hand so that the drag from x=10 to x=100 at
        // mid-height lands on its track.
        View bar = layOut(editor.binding.sizeSeek, 200, 40);
        drag(bar, 10, 20, 100, 20);
        int size = editor.binding.sizeSeek.getProgress();
        assertTrue(size > 0);
        // The chosen size must reach both the label and the brush view's width.
        assertEquals(String.valueOf(size), editor.binding.brushSizeText.getText().toString());
        assertEquals(size, editor.brushUndoController.brushView.brushWidth, 0);
        // After the size bar is released, a stroke over the same line acts as an eraser and clears
        // the green back to red.
        drag(photo, 20, 150, 180, 150);
        assertEquals(Color.RED, shown().getPixel(100, 150));
        // A fresh paintStroke taps the paint tool and sets the colour again, which returns the
        // brush to drawing green.
        paintStroke();
        assertEquals(Color.GREEN, shown().getPixel(100, 150));
    }

    /** Opens the sticker panel, shows the tab's page and taps its first sticker. */
    private RecyclerView stickerPage(int tab) throws InterruptedException {
        tapTool(6);
        Screens.waitFor(() -> editor.binding.stickerPanel.getVisibility() == View.VISIBLE);
        Screens.row(editor.binding.recyclerTabs, tab).performClick();
        // The pager laid out 400 wide puts each page at left = 400 * index, which the loop below
        // relies on.
        layOut(editor.binding.pager, 400, 150);
        layOut(photo, 400, 300); // the panel's layout pass sized the picture to the window
        // The page is matched by its left edge, not by its child index; for tab 1 that is the
        // child whose left is 400.
        for (int i = 0; i < editor.binding.pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) editor.binding.pager.getChildAt(i);
            if (page.getLeft() == 400 * tab) return page;
        }
        throw new AssertionError("no page " + tab);
    }

    @Test
    public void stickerTabsFollowTheFoldersAndATappedStickerGoesInTheMiddle() throws Exception {
        RecyclerView page = stickerPage(1);
        assertEquals(3, editor.binding.recyclerTabs.getAdapter().getItemCount());
        assertEquals(1, editor.binding.pager.getCurrentItem());
        assertEquals("stickers/color/1.png", ((StickerAdapter) page.getAdapter()).getStickers().get(0));
        Screens.row(page, 0).performClick();
        Sticker sticker = photo.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        // A tapped sticker is centred on the view, at (200,150), within half a pixel.
        assertEquals(200, centre(sticker).x, 0.5);
        assertEquals(150, centre(sticker).y, 0.5);
        // The centre pixel takes the sticker's colour 0xFF4CAF50 in place of the picture's.
        assertEquals(0xFF4CAF50, shown().getPixel(200, 150));
    }

    @Test
    public void stickerDragsScalesRotatesAndMirrorsByItsIcons() throws Exception {
        Screens.row(stickerPage(0), 0).performClick();
        Sticker sticker = photo.getCurrentSticker();
        // Dragging from the sticker's centre moves it 50 px right, with y unchanged.
        drag(photo, 200, 150, 250, 150);
        assertEquals(250, centre(sticker).x, 0.5);
        assertEquals(150, centre(sticker).y, 0.5);
        // The corners: 0,1 top left; 2,3 top right (flip icon); 6,7 bottom right (scale icon).
        float[] corners = new float[8];
        sticker.fillCorners(corners);
        // fillCorners gives the sticker's own corners, and mapping them through its matrix gives
        // view coordinates.
        sticker.matrix.mapPoints(corners);
        // The width before scaling, measured along the top edge from corner 0 to corner 2.
        float scaleBefore = Math.abs(corners[2] - corners[0]);
        shown(); // drawing places the corner icons, as on the screen
        // Dragging the bottom-right scale icon out by (60,-10) both enlarges and turns the
        // sticker.
        drag(photo, corners[6], corners[7], corners[6] + 60, corners[7] - 10);
        sticker.fillCorners(corners);
        sticker.matrix.mapPoints(corners);
        // The top edge's length must grow by more than 20 percent.
        assertTrue(Math.hypot(corners[2] - corners[0], corners[3] - corners[1]) > scaleBefore * 1.2);
        // The rotation must differ from 0 by more than 1.
        assertNotEquals(0, sticker.getRotation(), 1);
        // Drawing again puts the icons on the moved corners before the top-right flip icon is
        // tapped.
        shown();
        // A down and an up at the top-right corner, with no move between them, make a tap on the
        // flip icon.
        touch(photo, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(photo, MotionEvent.ACTION_UP, corners[2], corners[3]);
        assertTrue(sticker.flipH);
        // A tool tap clears the selection.
        tapTool(9);
        assertNull(photo.getCurrentSticker());
    }

    @Test
    public void savingKeepsTheStickerTheTextAndTheStroke() throws Exception {
        Screens.row(stickerPage(1), 0).performClick();
        // The sticker moves from the centre to (80,60) on the red side, so the saved file shows
        // its colour at (40,40).
        drag(photo, 200, 150, 80, 60);
        paintStroke();
        TextDialog text = openText();
        ((EditText) text.getView().findViewById(R.id.textInput)).setText("Hi");
        Screens.row(text.getView().findViewById(R.id.textColorList), 0).performClick();
        text.getView().findViewById(R.id.textDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Restores the 400x300 layout before saving, because the panels' layout passes resized the
        // picture.
        layOut(photo, 400, 300);
        // Saving starts ShareActivity with the file path in the "path" extra; idling lets the save
        // finish first.
        editor.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("path"));
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        assertEquals(0xFF4CAF50, saved.getPixel(40, 40));
        // The stroke passes through (60,150), since it runs from x=20 to x=180 at y=150.
        assertEquals(Color.GREEN, saved.getPixel(60, 150));
        int white = 0;
        for (int x = 0; x < 400; x++) for (int y = 0; y < 300; y++) if (saved.getPixel(x, y) == Color.WHITE) white++;
        assertTrue(white > 50);
    }

    @Test
    public void backFromTheStickerAndPaintPanelsBringsTheToolStripBack() throws Exception {
        Screens.row(stickerPage(0), 0).performClick();
        Screens.row(stickerPage(1), 0).performClick();
        // Back closes the sticker panel and brings the tool strip back.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.binding.stickerPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.toolsLayout.getVisibility());
        paintStroke();
        // Back from paint hides the brush panel and shows the top panel; both stickers placed
        // earlier remain.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.binding.brushPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.topPanel.getVisibility());
        assertEquals(2, photo.stickers.size());
    }

    @Test
    public void savingWithAStickerSelectedLeavesItsHandlesOut() throws Exception {
        Screens.row(stickerPage(0), 0).performClick();
        Screens.row(stickerPage(1), 0).performClick();
        // The selected second sticker is moved to centre (120,150), on red.
        drag(photo, 200, 150, 120, 150);
        float[] corners = new float[8];
        photo.getCurrentSticker().fillCorners(corners);
        photo.getCurrentSticker().matrix.mapPoints(corners);
        editor.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(editor).getNextStartedActivity().getStringExtra("path"));
        assertEquals(0xFF4CAF50, saved.getPixel(120, 150));
        // 4 px off the top-right and bottom-right corners, where the flip and scale icons are
        // drawn on screen, the save shows plain red, so the handles stay out of the file.
        assertEquals(Color.RED, saved.getPixel((int) corners[2] - 4, (int) corners[3] - 4));
        assertEquals(Color.RED, saved.getPixel((int) corners[6] + 4, (int) corners[7] + 4));
    }

    /**
     * The sticker maps its centre into the PointF using two scratch arrays; the result is in view
     * coordinates and is compared with a 0.5 px tolerance.
     */
    private static PointF centre(Sticker sticker) {
        PointF centre = new PointF();
        sticker.mapCenter(centre, new float[2], new float[2]);
        return centre;
    }
}
