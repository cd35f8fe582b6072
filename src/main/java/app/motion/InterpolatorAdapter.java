/*
 * Lets a ConstraintLayout Easing curve serve wherever Android expects an Interpolator, by passing
 * each input fraction straight to the easing.
 */
package app.motion;

import android.view.animation.Interpolator;

import androidx.constraintlayout.motion.utils.Easing;

public final class InterpolatorAdapter implements Interpolator {

    public final Easing delegate;

    public InterpolatorAdapter(Easing pInterpolator) {
        delegate = pInterpolator;
    }

    @Override
    public final float getInterpolation(float pInput) {
        // Easing.get returns a double, which is narrowed here to the float Interpolator requires.
        return (float) delegate.get(pInput);
    }
}
