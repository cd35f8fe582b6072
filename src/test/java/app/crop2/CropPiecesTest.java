/*
 * Tests how two widgets behave in the app: the crop view's bitmap loading, where two load commands
 * for the same uri share one load, and the seek bar indicator's progress animation and fade-in.
 * The load test serves a 200x100 PNG from a shadowed content resolver that counts opens. It then
 * advances the main looper until the second view shows a drawable.
 */
package app.crop2;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.steelkiwi.cropiwa.CropIwaView;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import app.Screens;
import app.indicator.IndicatorAnimationListener;
import app.indicator.IndicatorFadeInTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropPiecesTest {
    @Test
    public void twoCommandsForOnePictureLoadItOnce() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://test.pictures/pic.png");
        AtomicInteger opens = new AtomicInteger();
        // Each open bumps the counter and hands out a fresh stream over the same PNG bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            opens.incrementAndGet();
            return new ByteArrayInputStream(png.toByteArray());
        });
        CropIwaView first = new CropIwaView(RuntimeEnvironment.getApplication());
        CropIwaView second = new CropIwaView(RuntimeEnvironment.getApplication());
        // Both commands ask for the same uri and size. Only the later command's listener is
        // expected to get the bitmap, and the first view stays empty.
        new LoadBitmapCommand(uri, 200, 100, first.new BitmapLoadListener()).loadBitmap(RuntimeEnvironment.getApplication());
        new LoadBitmapCommand(uri, 200, 100, second.new BitmapLoadListener()).loadBitmap(RuntimeEnvironment.getApplication());
        // Polls at most 300 times, about 3 s, advancing the looper and sleeping so the background
        // decode can finish.
        for (int i = 0; i < 300 && second.imageView.getDrawable() == null; i++) {
            Screens.idleFor(10);
            Thread.sleep(10);
        }
        assertEquals(200, ((BitmapDrawable) second.imageView.getDrawable()).getBitmap().getWidth());
        assertNull(first.imageView.getDrawable());
        assertEquals(2, opens.get()); // bounds, then pixels
    }

    @Test
    public void indicatorMovesTowardItsTickAndFadesIn() {
        IndicatorSeekBar bar = new IndicatorSeekBar(RuntimeEnvironment.getApplication());
        // A single tick at 80, the target that the listener at index 0 moves toward.
        bar.mProgressArr = new float[] {80f};
        // A constant animated value of 5 at fraction 0 fixes the step, so with a start of 50 the
        // progress lands at 55, five units toward the tick at 80.
        ValueAnimator animator = ValueAnimator.ofFloat(5f, 5f);
        animator.setCurrentFraction(0f);
        new IndicatorAnimationListener(bar, 50f, 0).onAnimationUpdate(animator);
        assertEquals(55f, bar.mProgress, 0f);
        // Running the fade-in task directly must make the indicator content view visible.
        new IndicatorFadeInTask(bar).run();
        assertEquals(View.VISIBLE, bar.mIndicatorContentView.getVisibility());
    }
}
