/*
 * Page transformer that rotates pages around the Y axis about their shared edge and shrinks their
 * height mid-swipe. Pages farther than one position away are hidden.
 */
package pagetransform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ZoomTransformer implements ViewPager.PageTransformer
{
  @Override
  public final void transformPage(View page, float position)
  {
    page.setCameraDistance(20000.0F);
    if (position < -1.0F)
    {
      page.setAlpha(0.0F);
    }
    else if (position <= 0.0F)
    {
      page.setAlpha(1.0F);
      // Left-side pages pivot on their right edge and right-side pages on their left edge, so the
      // shared edge stays fixed while they rotate up to 90 degrees.
      page.setPivotX(page.getWidth());
      page.setRotationY(Math.abs(position) * 90.0F);
    }
    else if (position <= 1.0F)
    {
      page.setAlpha(1.0F);
      page.setPivotX(0.0F);
      page.setRotationY(Math.abs(position) * -90.0F);
    }
    else
    {
      page.setAlpha(0.0F);
    }
    // Height dips mid-swipe: an absolute position of 0.3 gives 0.7, 0.5 gives 0.5 and 0.8 gives
    // 0.8. Beyond 1 the scale is not touched.
    if (Math.abs(position) <= 0.5D)
    {
      page.setScaleY(Math.max(0.4F, 1.0F - Math.abs(position)));
      return;
    }
    if (Math.abs(position) <= 1.0F) {
      page.setScaleY(Math.max(0.4F, Math.abs(position)));
    }
  }
}
