/*
 * Maps a drag offset to a resisted one. Offsets below the border's threshold on their own side
 * pass through unchanged. Beyond the threshold, the overshoot is eased by a decelerate curve, so
 * it grows at most by stretchLimit across availableRange and is capped after that.
 */
package app.crop2;

import android.view.animation.DecelerateInterpolator;

public final class TensionMapper {
    public final DecelerateInterpolator interpolator;
    public float stretchAmount;
    public float stretchLimit;
    public float scaleValue;
    public TensionBorder startBorder;
    public float availableRange;
    public TensionBorder endBorder;

    public TensionMapper() {
        interpolator = new DecelerateInterpolator(2f);
    }

    public final float applyTension(float value, TensionBorder border) {
        float tension = Math.abs(value);
        float sign = value >= 0.0F ? 1.0F : -1.0F;
        float threshold = sign == 1.0F ? border.positiveTensionStart : border.negativeTensionStart;

        // The sign picks which border side applies, so a threshold of 0 resists from the very
        // first pixel.
        if (tension < threshold) return value; // no tension applied

        float t = tension - threshold;
        float limitedTension = stretchLimit + threshold;

        // Also covers availableRange 0: tension is already at least threshold, so the division
        // below is never reached.
        if (tension >= threshold + availableRange) {
            return limitedTension * sign;
        }

        // Interpolate between threshold and limit
        float interpolated = stretchLimit * interpolator.getInterpolation(t / availableRange);
        // With threshold 10, availableRange 100, stretchLimit 20 and value -60: t is 50, the curve
        // 1-(1-x)^4 gives 0.9375 at 0.5, and the result is -(10 + 18.75) = -28.75.
        return (threshold + interpolated) * sign;
    }

    public static final class TensionBorder {
        public final float negativeTensionStart;
        public final float positiveTensionStart;

        public TensionBorder(float negative, float positive) {
            // Negative starts clamp to 0.
            negativeTensionStart = Math.max(negative, 0.0F);
            positiveTensionStart = Math.max(positive, 0.0F);
        }

        @Override
        public String toString() {
            return "TensionBorder{negativeTensionStart=" + negativeTensionStart +
                    ", positiveTensionStart=" + positiveTensionStart + "}";
        }
    }
}
