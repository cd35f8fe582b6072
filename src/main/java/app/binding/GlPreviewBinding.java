/*
 * Binds a result screen built around an ImageGLSurfaceView. inflate expands activity_camera_result
 * with no parent, and bind looks up the surface and two text views by id before calling the
 * constructor. The root here is a RelativeLayout, exposed both as rootLayout and through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belralin.photocolloage.R;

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

  public GlPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageGLSurfaceView glSurface,
      @NonNull TextView titleText, @NonNull TextView hintText) {
    this.rootLayout = rootView;
    this.glSurface = glSurface;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GlPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_camera_result, null, false));
  }

  @NonNull
  public static GlPreviewBinding bind(@NonNull View root) {
    // The cast needs the layout's root to be a RelativeLayout. titleText and hintText are both
    // TextViews, so their argument order alone ties each id to its field; a missing id leaves that
    // field null.
    return new GlPreviewBinding((RelativeLayout) root, root.findViewById(R.id.glSurface),
        root.findViewById(R.id.titleText), root.findViewById(R.id.hintText));
  }

}
