/*
 * Declares how to hide and show a given IndicatorSeekBar's indicator and how to attach an
 * IndicatorListener.
 */
package app.indicator;

import app.indicator.tick.IndicatorListener;

import com.warkiz.widget.IndicatorSeekBar;

public interface IndicatorCallback {

    void hide(IndicatorSeekBar indicator);

    void show(IndicatorSeekBar indicator);
    
    void setListener(IndicatorListener listener);
}
