package app.indicator;

import android.animation.ValueAnimator;

import com.warkiz.widget.IndicatorSeekBar;

public final class IndicatorAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final IndicatorSeekBar indicator;
    public final float baseValue;
    public final int index;

    public IndicatorAnimationListener(IndicatorSeekBar indicator, float baseValue, int index) {
        this.indicator = indicator;
        this.baseValue = baseValue;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Keeps the previous break__3 in package__3 before it is overwritten.
        indicator.package__3 = indicator.break__3;
        var touchX = indicator.throw__3[index];
        // The animated value is an offset from baseValue toward throw__3[index]. It is subtracted
        // when that entry is below baseValue and added otherwise.
        if (baseValue - touchX > 0) {
            indicator.break__3 = baseValue - (Float) animation.getAnimatedValue();
        } else {
            indicator.break__3 = baseValue + (Float) animation.getAnimatedValue();
        }
        indicator.synchronized__3(indicator.break__3);
        IndicatorSeekBar.do__5(indicator);
        if (indicator.e != null && indicator.h) {
            indicator.e.onShow();
            indicator.goto__3();
        }
        // Redraws on every animation frame after the state above changes.
        indicator.invalidate();
    }
}
