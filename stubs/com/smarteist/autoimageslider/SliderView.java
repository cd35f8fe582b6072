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
    /** Paging on goes forwards. */
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    /** Paging on goes backwards. */
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    /** Paging on goes back and forth. */
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    /** Whether the slides page on by themselves. */
    public boolean mIsAutoCycle = true;
    /** The pager showing the slides. */
    public final ViewPager mSliderPager;
    /** Direction of paging on: one of the AUTO_CYCLE_DIRECTION_ constants. */
    public int mAutoCycleDirection;
    /** In back-and-forth paging, whether the slides go forwards now. */
    public boolean mFlagBackAndForth = true;
    /** Runs the paging on the main thread. */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Seconds between two pages. */
    public int mScrollTimeInSec = 2;

    public SliderView(Context context) {
        super(context);
        mSliderPager = new ViewPager(context);
        addView(mSliderPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The number of slides.
     */
    public int getAdapterItemsCount() {
        PagerAdapter adapter = mSliderPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }
}
