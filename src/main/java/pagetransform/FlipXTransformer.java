/*
 * Page transformer that keeps pages in place and flips them around the X axis. Only the page
 * within half a position of centre is visible.
 */
package pagetransform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class FlipXTransformer implements ViewPager.PageTransformer
{
  @Override
  public final void transformPage(View page, float position)
  {
    page.setTranslationX(-position * page.getWidth());
    page.setCameraDistance(1.0E9F);
    // Pages at or beyond half a position are invisible, so only one face shows while flipping.
    if ((position < 0.5D) && (position > -0.5D)) {
      page.setVisibility(View.VISIBLE);
    } else {
      page.setVisibility(View.INVISIBLE);
    }
    if (position < -1.0F)
    {
      page.setAlpha(0.0F);
      return;
    }
    if (position <= 0.0F)
    {
      page.setAlpha(1.0F);
      // The angle is 180 times (2 minus the absolute position), which is 360 at centre and 270 at
      // -0.5.
      page.setRotationX(180.0F * (1.0F - Math.abs(position) + 1.0F));
      return;
    }
    if (position <= 1.0F)
    {
      page.setAlpha(1.0F);
      page.setRotationX(-180.0F * (1.0F - Math.abs(position) + 1.0F));
      return;
    }
    page.setAlpha(0.0F);
  }
}
