/*
 * Checks the cube page transformer's rotation for a page half a screen to the left. It also checks
 * slider auto-scroll: from the last of three pages one run wraps to page 0 at once, and the next
 * page follows only after the whole scroll interval.
 */
package pagetransform;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.Screens;
import slider.SliderAutoScroll;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PagingTest {
    @Test
    public void cubeTurnsAndSliderWrapsThenPagesOn() {
        View page = new View(RuntimeEnvironment.getApplication());
        new CubeTransformer().transformPage(page, -0.5f);
        // A page at position -0.5, half off to the left, is turned -60 degrees about the Y axis.
        assertEquals(-60f, page.getRotationY(), 1e-4f);

        SliderView slider = new SliderView(RuntimeEnvironment.getApplication());
        slider.mSliderPager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        slider.mSliderPager.setCurrentItem(2);
        slider.mScrollTimeInSec = 3;
        // Page 2 is the last of 3, so the run wraps to page 0 right away rather than paging
        // forward.
        new SliderAutoScroll(slider).run();
        assertEquals(0, slider.mSliderPager.getCurrentItem());
        // 2999 ms is just short of the 3-second interval, so the page must not have moved yet.
        Screens.idleFor(2999);
        assertEquals(0, slider.mSliderPager.getCurrentItem());
        // The last millisecond reaches 3000 ms, and the scroller moves on from page 0 to page 1.
        Screens.idleFor(1);
        assertEquals(1, slider.mSliderPager.getCurrentItem());
    }
}
