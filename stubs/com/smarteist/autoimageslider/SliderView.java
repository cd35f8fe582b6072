// Stand-in for SliderView of the auto image slider library (not served by the registry): a pager
// of slides that an own SliderAutoScroll pages on by itself.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {
    /** Whether the slides page on by themselves. */
    public boolean case__4 = true;
    /** The pager showing the slides. */
    public final ViewPager continue__3;
    /** Direction of paging on: 0 forwards, 1 backwards, 2 back and forth. */
    public int else__3;
    /** In back-and-forth paging, whether the slides go forwards now. */
    public boolean try__4 = true;
    /** Runs the paging on the main thread. */
    public final Handler new__4 = new Handler(Looper.getMainLooper());
    /** Seconds between two pages. */
    public int extends__3 = 2;

    public SliderView(Context context) {
        super(context);
        continue__3 = new ViewPager(context);
        addView(continue__3, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The number of slides.
     */
    public static int do__5(SliderView slider) {
        PagerAdapter adapter = slider.continue__3.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }
}
