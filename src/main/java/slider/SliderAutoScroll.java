package slider;

import com.smarteist.autoimageslider.SliderView;

/**
 * Runnable that moves the pager one page each time it runs, then schedules itself again.
 */
public final class SliderAutoScroll implements Runnable {
    public final SliderView slider;

    public SliderAutoScroll(SliderView slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        try {
            if (slider.case__4) {
                int currentPagePosition = slider.continue__3.getCurrentItem();
                // 2: back and forth, 1: backwards, anything else: forwards
                if (slider.else__3 == 2) {
                    // try__4 flips only at the two ends, so the pager bounces: with 4 pages it
                    // goes 0,1,2,3,2,1,0.
                    if (currentPagePosition == 0) {
                        slider.try__4 = true;
                    }
                    if (currentPagePosition == SliderView.do__5(slider) - 1) {
                        slider.try__4 = false;
                    }
                    if (slider.try__4) {
                        slider.continue__3.setCurrentItem(++currentPagePosition);
                    } else {
                        slider.continue__3.setCurrentItem(--currentPagePosition);
                    }
                } else if (slider.else__3 == 1) {
                    if (currentPagePosition == 0) {
                        // Wraps from the first page to the last.
                        slider.continue__3.setCurrentItem(SliderView.do__5(slider) - 1);
                    } else {
                        slider.continue__3.setCurrentItem(--currentPagePosition);
                    }
                } else {
                    if (currentPagePosition == SliderView.do__5(slider) - 1) {
                        slider.continue__3.setCurrentItem(0);
                    } else {
                        slider.continue__3.setCurrentItem(++currentPagePosition);
                    }
                }
            }
        } finally {
            // Reposts in finally so the loop survives a false case__4 or a throwing page change;
            // extends__3 of 3 gives 3000 ms.
            slider.new__4.postDelayed(this, slider.extends__3 * 1000);
        }
    }
}
