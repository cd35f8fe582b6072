package com.belralin.photocolloage.editor

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The drip screen's background picture: an image view the user can drag (see ActivityTouchListener). */
class DripView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
