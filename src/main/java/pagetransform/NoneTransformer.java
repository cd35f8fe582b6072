package pagetransform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Leaves every page untouched, so the pager's default slide applies.
 */
public final class NoneTransformer implements ViewPager.private__2
{
  @Override
  public final void do__5(float position, View page) {}
}
