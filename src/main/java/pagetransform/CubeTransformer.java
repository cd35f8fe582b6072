/*
 * Page transformer that turns pages about their left edge, vertically centred, like the faces of a
 * cube. Pages within one position of centre rotate around the Y axis, and farther pages get zero
 * alpha.
 */
package pagetransform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CubeTransformer implements ViewPager.PageTransformer
{
  @Override
  public final void transformPage(View page, float position)
  {
    // Cancels the pager's horizontal offset so every page is drawn over the same area.
    page.setTranslationX(-position * page.getWidth());
    page.setPivotX(0.0F);
    page.setPivotY(page.getHeight() / 2);
    page.setCameraDistance(20000.0F);
    if (position < -1.0F)
    {
      page.setAlpha(0.0F);
      return;
    }
    if (position <= 0.0F)
    {
      page.setAlpha(1.0F);
      // At position -0.5 the page turns to -60 degrees, and at -1 it reaches -120.
      page.setRotationY(Math.abs(position) * -120.0F);
      return;
    }
    if (position <= 1.0F)
    {
      page.setAlpha(1.0F);
      page.setRotationY(Math.abs(position) * 120.0F);
      return;
    }
    page.setAlpha(0.0F);
  }
}
