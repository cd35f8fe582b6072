/*
 * Page transformer that keeps pages in place and spins them around the Y axis through several
 * turns. Only the page within half a position of centre is visible.
 */
package pagetransform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class FlipYTransformer implements ViewPager.PageTransformer
{
  @Override
  public final void transformPage(View page, float position)
  {
    page.setTranslationX(-position * page.getWidth());
    page.setCameraDistance(12000.0F);
    // Pages at or beyond half a position are invisible, so only one page shows while spinning.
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
      // The angle is 900 times (2 minus the absolute position), which is 1800 at centre and 1575
      // at 0.25.
      page.setRotationY(900.0F * (1.0F - Math.abs(position) + 1.0F));
      return;
    }
    if (position <= 1.0F)
    {
      page.setAlpha(1.0F);
      page.setRotationY(-900.0F * (1.0F - Math.abs(position) + 1.0F));
      return;
    }
    page.setAlpha(0.0F);
  }
}
