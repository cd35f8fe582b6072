/*
 * Holds one animation segment: a start and end value with start and end frames, and either a
 * single interpolator, separate x and y interpolators, or none. The progress getters map those
 * frames onto the composition's frame range as fractions, computing each one on first use and
 * caching it in the progress fields. Without a composition they report the full 0 to 1 span and
 * cache nothing.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

import geometry.Point;

public class Keyframe<T> {
    public final LottieComposition composition;
    public final T startValue;
    public T endValue;
    public final float startFrame;
    /**
     * Nullable, unlike startFrame; null means the segment runs to the composition's end, so
     * getEndProgress yields 1.
     */
    public Float endFrame;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    // Sentinel values mark values that have not been set yet.
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    /**
     * Float.MIN_VALUE marks a progress that has not been computed yet; the getters below replace
     * it with the real fraction on their first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    /**
     * Keyframe with a single interpolator.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    BaseInterpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Keyframe with separate x and y interpolators.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        // This constructor takes no end frame, so getEndProgress treats the keyframe as lasting to
        // the end of the composition.
        this.endFrame = null;
    }

    /**
     * Accepts all three interpolators at once; isStatic is true only when every one of them is
     * null.
     */
    public Keyframe(LottieComposition composition, PointF startValue, PointF endValue,
                    Interpolator interpolator, Interpolator xInterpolator,
                    Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    public final float getEndProgress() {
        // Without a composition there is no frame range to divide by, so the keyframe is taken to
        // cover the whole span.
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // Frame span as a fraction of the composition length, added to the start fraction.
                // For example, with a composition spanning frames 0 to 60, startFrame 15 and
                // endFrame 45, the span is 30/60 = 0.5 and the result is 0.25 + 0.5 = 0.75.
                float endValueStartProgress = (endFrame - startFrame) / (composition.getEndFrame() - composition.getStartFrame());
                endProgress = startProgress + endValueStartProgress;
            }
        }
        return endProgress;
    }



    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }

        if (startProgress == Float.MIN_VALUE) {
            // For example, startFrame 15 in a composition spanning frames 0 to 60 gives 15/60 =
            // 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    /**
     * Constant keyframe: both ends hold the same value, and no interpolator is set, so isStatic
     * returns true. The frames span Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(T value) {
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * True when no interpolator of any kind was supplied, as with the single-value and Point
     * constructors.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }


    @Override
    final public String toString() {
        // The x and y interpolators are left out of this text.
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }

    /**
     * Point pair without a composition or interpolators, so its progress is 0 to 1 and it counts
     * as static.
     */
    public Keyframe(Point start, Point end){
        this.composition = null;
        this.startValue = (T) start;
        this.endValue = (T) end;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }
}
