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
        // Keeps the previous mProgress in lastProgress before it is overwritten.
        indicator.lastProgress = indicator.mProgress;
        var tickProgress = indicator.mProgressArr[index];
        // The animated value is an offset from baseValue toward mProgressArr[index]. It is subtracted
        // when that entry is below baseValue and added otherwise.
        if (baseValue - tickProgress > 0) {
            indicator.mProgress = baseValue - (Float) animation.getAnimatedValue();
        } else {
            indicator.mProgress = baseValue + (Float) animation.getAnimatedValue();
        }
        indicator.refreshThumbCenterXByProgress(indicator.mProgress);
        indicator.setSeekListener(false);
        if (indicator.mIndicator != null && indicator.mIndicatorStayAlways) {
            indicator.mIndicator.refreshProgressText();
            indicator.updateStayIndicator();
        }
        // Redraws on every animation frame after the state above changes.
        indicator.invalidate();
    }
}
