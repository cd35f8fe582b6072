/*
 * Page transformer that leaves every page unchanged while the pager scrolls.
 */
package pagetransform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class NoneTransformer implements ViewPager.PageTransformer
{
  @Override
  public final void transformPage(View page, float position) {}
}
