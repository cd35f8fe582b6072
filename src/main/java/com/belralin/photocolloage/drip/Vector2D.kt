/*
 * A PointF subclass whose companion holds a single constant equal to zero.
 */
package com.belralin.photocolloage.drip

import android.annotation.SuppressLint
import android.graphics.PointF

@SuppressLint("ParcelCreator")
class Vector2D : PointF() {
  companion object {
    const val defaultMode: Int = 0
  }
}
