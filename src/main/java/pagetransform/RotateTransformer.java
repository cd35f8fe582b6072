/*
 * Page transformer that keeps pages in place and swings the outgoing page about its top-left
 * corner while fading it. The incoming page stays upright.
 */
package pagetransform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class RotateTransformer implements ViewPager.PageTransformer
{
  @Override
  public final void transformPage(View page, float position)
  {
    page.setTranslationX(-position * page.getWidth());
    page.setPivotX(0.0F);
    page.setPivotY(0.0F);
    if (position < -1.0F)
    {
      page.setAlpha(0.0F);
      return;
    }
    if (position <= 0.0F)
    {
      // At -0.5 the outgoing page is rotated 45 degrees with alpha 0.5, and at -1 it reaches 90
      // degrees with alpha 0.
      page.setRotation(Math.abs(position) * 90.0F);
      page.setAlpha(1.0F - Math.abs(position));
      return;
    }
    if (position <= 1.0F)
    {
      page.setRotation(0.0F);
      page.setAlpha(1.0F);
      return;
    }
    page.setAlpha(0.0F);
  }
}
