package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.wysaid.view.ImageGLSurfaceView;

public final class GlPreviewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageGLSurfaceView glSurface;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  /**
   * titleText and hintText share a type and bind by position, so their order at the call site
   * decides which view gets which.
   */
  public GlPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageGLSurfaceView glSurface,
      @NonNull TextView titleText, @NonNull TextView hintText) {
    this.rootLayout = rootView;
    this.glSurface = glSurface;
    this.titleText = titleText;
    this.hintText = hintText;
  }

}
