/*
 * Runs with native graphics so Path and PathMeasure compute real geometry. Checks that trimPath
 * keeps the right length even when its span crosses the path's end. Checks that a Keyframe's
 * progress is its frames as a share of the composition's frame range. Checks that PathBounds
 * reports a path's size and moves the path so its bounds start at the origin.
 */
package pathutil;

import android.graphics.*;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import app.animation.Keyframe;
import app.shape.PathBounds;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathPiecesTest {
    @Test
    public void trimWrapsAroundThePathsEnd() {
        Path line = new Path();
        line.moveTo(0, 0);
        line.lineTo(100, 0);
        // Start 0.2 and end 0.6 keep 0.4 of the 100-unit line, so 40 units survive; with offset
        // 0.7 that span crosses the line's end.
        PathMeasureUtils.trimPath(line, 0.2f, 0.6f, 0.7f);
        PathMeasure measure = new PathMeasure(line, false);
        float length = 0;
        // The trimmed path may be split into more than one contour, so every contour's length is
        // added up.
        do {
            length += measure.getLength();
        } while (measure.nextContour());
        assertEquals(40f, length, 0.01f);
    }

    @Test
    public void keyframeSpansItsShareOfTheComposition() {
        LottieComposition composition = new LottieComposition();
        // A composition running from frame 0 to frame 100 at 30 frames per second, with no layers,
        // assets or markers.
        composition.init(new Rect(), 0, 100, 30, Collections.emptyList(), new LongSparseArray<>(),
                Collections.emptyMap(), Collections.emptyMap(), new SparseArrayCompat<>(),
                Collections.emptyMap(), Collections.emptyList());
        Keyframe<Float> keyframe = new Keyframe<>(composition, 1f, 2f, new LinearInterpolator(), 20f, 50f);
        // Frames 20 and 50 over a 0 to 100 range give progress 20/100 = 0.2 and 50/100 = 0.5.
        assertEquals(0.2f, keyframe.getStartProgress(), 1e-6f);
        assertEquals(0.5f, keyframe.getEndProgress(), 1e-6f);
    }

    @Test
    public void boundsMovePathToTheOrigin() {
        Path path = new Path();
        path.addRect(10, 10, 30, 20, Path.Direction.CW);
        // The rectangle spans 10 to 30 across and 10 to 20 down, so it is 20 wide and 10 high.
        PathBounds bounds = new PathBounds(path, 0, 0);
        assertEquals(20f, bounds.width, 0f);
        assertEquals(10f, bounds.height, 0f);
        RectF moved = new RectF();
        // Recomputing the path's own bounds shows it was shifted by (-10, -10), giving 0, 0, 20,
        // 10.
        path.computeBounds(moved, true);
        assertEquals(new RectF(0, 0, 20, 10), moved);
    }
}
