// Stand-in for IndicatorSeekBar of the warkiz seek bar library (not served by the registry): a
// seek bar whose progress follows its thumb, with an indicator view shown over the thumb.
package com.warkiz.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class IndicatorSeekBar extends View {
    public float min = 0f;
    public float max = 100f;
    public float progress;
    /** Thumb x before its last move. */
    public float package__3;
    /** Thumb x. */
    public float break__3;
    /** The ticks' x positions. */
    public float[] throw__3 = new float[0];
    /** The indicator; null when the bar has none. */
    public Indicator e;
    /** Whether the indicator shows while the thumb moves. */
    public boolean h = true;
    /** The indicator's view, showing the progress. */
    public final TextView j;

    public IndicatorSeekBar(Context context) {
        super(context);
        j = new TextView(context);
        j.setVisibility(View.INVISIBLE);
        e = new Indicator();
    }

    /**
     * Puts the thumb at x, and sets the progress its place on the track stands for.
     */
    public void synchronized__3(float x) {
        break__3 = x;
        float left = getPaddingLeft();
        float track = getWidth() - left - getPaddingRight();
        float fraction = track <= 0f ? 0f : Math.max(0f, Math.min(1f, (x - left) / track));
        progress = min + fraction * (max - min);
    }

    /**
     * Shows the bar's progress in its indicator.
     */
    public static void do__5(IndicatorSeekBar bar) {
        bar.j.setText(String.valueOf(Math.round(bar.progress)));
    }

    /**
     * Moves the indicator over the thumb.
     */
    public void goto__3() {
        j.setTranslationX(break__3 - j.getWidth() / 2f);
    }

    public class Indicator {
        public void onShow() {
            j.setVisibility(View.VISIBLE);
        }
    }
}
