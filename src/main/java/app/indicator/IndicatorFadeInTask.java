/*
 * Fades an IndicatorSeekBar's indicator content view in when run: it attaches an alpha animation
 * from 0.1 to 1.0 lasting 180 ms, refreshes the always-visible indicator through
 * updateStayIndicator, and only then makes the content view visible.
 */
package app.indicator;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.warkiz.widget.IndicatorSeekBar;

public final class IndicatorFadeInTask implements Runnable {

    public final IndicatorSeekBar indicator;

    public IndicatorFadeInTask(IndicatorSeekBar indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        Animation animation = new AlphaAnimation(0.1F, 1.0F);
        animation.setDuration(180L);
        indicator.mIndicatorContentView.setAnimation(animation);
        indicator.updateStayIndicator();
        indicator.mIndicatorContentView.setVisibility(View.VISIBLE);
    }
}
