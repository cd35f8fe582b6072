/*
 * Runnable that, while the slider's auto-cycle flag is set, moves its pager one page and then
 * always reschedules itself on the slider's handler, forming a repeating loop. It reads and writes
 * the slider's fields directly: the auto-cycle flag, the direction, the back-and-forth flag and
 * the interval in seconds. The direction picks forward with wrap-around, backward with
 * wrap-around, or bouncing between the two ends.
 */
package slider;

import com.smarteist.autoimageslider.SliderView;

public final class SliderAutoScroll implements Runnable {
    /**
     * Slider whose pager, handler and settings are read again on every run.
     */
    public final SliderView slider;

    public SliderAutoScroll(SliderView slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        try {
            if (slider.mIsAutoCycle) {
                int currentPagePosition = slider.mSliderPager.getCurrentItem();
                // 2: back and forth, 1: backwards, anything else: forwards
                if (slider.mAutoCycleDirection == SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                    // mFlagBackAndForth flips only at the two ends, so the pager bounces: with 4 pages it
                    // goes 0,1,2,3,2,1,0.
                    if (currentPagePosition == 0) {
                        slider.mFlagBackAndForth = true;
                    }
                    if (currentPagePosition == slider.getAdapterItemsCount() - 1) {
                        slider.mFlagBackAndForth = false;
                    }
                    if (slider.mFlagBackAndForth) {
                        slider.mSliderPager.setCurrentItem(++currentPagePosition);
                    } else {
                        slider.mSliderPager.setCurrentItem(--currentPagePosition);
                    }
                } else if (slider.mAutoCycleDirection == SliderView.AUTO_CYCLE_DIRECTION_LEFT) {
                    // Backwards wraps from the first page to the last: with 4 pages, 0 goes to 3.
                    if (currentPagePosition == 0) {
                        slider.mSliderPager.setCurrentItem(slider.getAdapterItemsCount() - 1);
                    } else {
                        slider.mSliderPager.setCurrentItem(--currentPagePosition);
                    }
                } else {
                    // Forwards wraps from the last page to the first: with 4 pages, 3 goes to 0.
                    if (currentPagePosition == slider.getAdapterItemsCount() - 1) {
                        slider.mSliderPager.setCurrentItem(0);
                    } else {
                        slider.mSliderPager.setCurrentItem(++currentPagePosition);
                    }
                }
            }
        } finally {
            // Reposts in finally so the loop survives a false mIsAutoCycle or a throwing page change;
            // mScrollTimeInSec of 3 gives 3000 ms.
            slider.mHandler.postDelayed(this, slider.mScrollTimeInSec * 1000);
        }
    }
}
