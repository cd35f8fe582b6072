/*
 * Page transformer that keeps pages in place and cross-fades them. Inside [-1, 1] alpha is 1 minus
 * the absolute position, so 0.25 gives 0.75. Outside that range alpha is 0.
 */
package pagetransform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class FadeTransformer implements ViewPager.PageTransformer
{
  @Override
  public final void transformPage(View page, float position)
  {
    page.setTranslationX(-position * page.getWidth());
    if ((position < -1.0F) || (position > 1.0F))
    {
      page.setAlpha(0.0F);
      return;
    }
    if ((position > 0.0F) || (position <= 1.0F))
    {
      if (position <= 0.0F) {
        page.setAlpha(position + 1.0F);
      } else {
        page.setAlpha(1.0F - position);
      }
    }
    else
    {
      if (position == 0.0F) {
        page.setAlpha(1.0F);
      }
      return;
    }
  }
}
