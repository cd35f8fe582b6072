/*
 * Forwards animator updates to a target held only weakly, so the animator does not keep it
 * reachable. Once the target is collected, updates are silently dropped.
 */
package app.crop2;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

public final class WeakUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WeakReference<ValueAnimator.AnimatorUpdateListener> listenerRef;

    public WeakUpdateListener(ValueAnimator.AnimatorUpdateListener target) {
        listenerRef = new WeakReference<>(target);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ValueAnimator.AnimatorUpdateListener listener = listenerRef.get();
        if (listener != null) {
            listener.onAnimationUpdate(animation);
        }
    }
}
