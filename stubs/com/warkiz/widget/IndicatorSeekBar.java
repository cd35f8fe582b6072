// Stand-in for IndicatorSeekBar of the warkiz seek bar library (not served by the registry): a
// seek bar whose thumb follows its progress, with an indicator view that shows the progress over the thumb.
package com.warkiz.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class IndicatorSeekBar extends View {
    public float mMin = 0f;
    public float mMax = 100f;
    /** The progress before its last change. */
    public float lastProgress;
    /** The progress. */
    public float mProgress;
    /** The progress at each tick. */
    public float[] mProgressArr = new float[0];
    /** Thumb x: where the progress lies on the track. */
    private float thumbCenterX;
    /** The indicator; null when the bar has none. */
    public Indicator mIndicator;
    /** Whether the indicator stays shown over the thumb. */
    public boolean mIndicatorStayAlways = true;
    /** The indicator's view, showing the progress. */
    public final TextView mIndicatorContentView;

    public IndicatorSeekBar(Context context) {
        super(context);
        mIndicatorContentView = new TextView(context);
        mIndicatorContentView.setVisibility(View.INVISIBLE);
        mIndicator = new Indicator();
    }

    /**
     * Puts the thumb where the progress lies on the track.
     */
    public void refreshThumbCenterXByProgress(float progress) {
        float left = getPaddingLeft();
        float track = getWidth() - left - getPaddingRight();
        thumbCenterX = left + (mMax == mMin ? 0f : (progress - mMin) / (mMax - mMin)) * track;
    }

    /**
     * Tells the seek listener of a change; no listener is set on this stand-in.
     */
    public void setSeekListener(boolean fromUser) {
    }

    /**
     * Moves the indicator over the thumb.
     */
    public void updateStayIndicator() {
        mIndicatorContentView.setTranslationX(thumbCenterX - mIndicatorContentView.getWidth() / 2f);
    }

    public class Indicator {
        /**
         * Shows the bar's progress in the indicator's view.
         */
        public void refreshProgressText() {
            mIndicatorContentView.setText(String.valueOf(Math.round(mProgress)));
        }
    }
}
