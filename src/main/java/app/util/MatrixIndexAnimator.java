/*
 * Animates one entry of a ScaleImage's matrix. Each frame copies the image's current matrix into a
 * reused Matrix and array, so the other eight entries keep whatever they hold, including outside
 * changes, and then sets the modified matrix back.
 */
package app.util;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belralin.photocolloage.utils.ScaleImage;

// Ghi giá trị của animator vào một phần tử của ma trận ảnh
public final class MatrixIndexAnimator implements ValueAnimator.AnimatorUpdateListener {
  public final ScaleImage image;
  public final int index;
  public final Matrix workMatrix = new Matrix();
  public final float[] valuesBuffer = new float[9];

  public MatrixIndexAnimator(ScaleImage img, int idx) {
    this.image = img;
    this.index = idx;
  }

  @Override
  public void onAnimationUpdate(@NonNull ValueAnimator anim) {
    Matrix m = this.workMatrix;
    m.set(image.getImageMatrix());
    m.getValues(this.valuesBuffer);

    // Needs Float animated values and an index from 0 to 8 in Matrix.getValues order.
    float value = (Float) anim.getAnimatedValue();
    this.valuesBuffer[this.index] = value;

    m.setValues(this.valuesBuffer);
    this.image.setImageMatrix(m);
  }
}
