/*
 * A RelativeLayout that measures itself as a square whose side equals the width it is given.
 * onMeasure takes the default size from each spec, then measures again with an exact spec of that
 * width on both axes, so the height the parent offers is ignored.
 */
package com.belralin.photocolloage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class SquareLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Make a square frame containing this View.
        val width: Int = View.getDefaultSize(0, widthMeasureSpec)
        val height: Int = View.getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
        // super.onMeasure sets the final size and measures the children, so a 600x900 spec ends as
        // 600x600.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(
                getMeasuredWidth(),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                getMeasuredWidth(),
                View.MeasureSpec.EXACTLY
            )
        )
    }
}
