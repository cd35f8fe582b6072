/*
 * Gives typed access to the camera screen's views. inflate expands the activity_camera layout and
 * hands its root to bind. bind looks up each child by id and passes the results, in fixed order,
 * to the constructor. The instance only holds final references, so it can be built from a fresh
 * inflation or from a view tree that already exists. getRoot returns the view that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.belralin.photocolloage.R;
import com.belralin.photocolloage.camera.VerticalSlider;

import org.wysaid.view.CameraRecordGLSurfaceView;

public final class CameraBinding {
  /**
   * Holds the same object bind received, after its cast to ConstraintLayout, and is reached only
   * through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final VerticalSlider zoomSlider;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View focusView;

  @NonNull
  public final View gridView;

  @NonNull
  public final CameraRecordGLSurfaceView cameraView;

  @NonNull
  public final RecyclerView effectList;

  @NonNull
  public final TabLayout modeTabs;

  @NonNull
  public final ImageView recordButton;

  /**
   * Arguments bind by position, and nine of them share a type: five ImageViews (flash, switch,
   * settings, capture, record) and four plain Views (the two dividers, focus and grid). Swapping
   * two of a kind compiles and runs while silently mislabelling the fields.
   */
  public CameraBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView flashButton, @NonNull ImageView switchButton,
      @NonNull ImageView settingsButton, @NonNull VerticalSlider zoomSlider,
      @NonNull ImageView captureButton, @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull View focusView, @NonNull View gridView,
      @NonNull CameraRecordGLSurfaceView cameraView, @NonNull RecyclerView effectList,
      @NonNull TabLayout modeTabs, @NonNull ImageView recordButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.flashButton = flashButton;
    this.switchButton = switchButton;
    this.settingsButton = settingsButton;
    this.zoomSlider = zoomSlider;
    this.captureButton = captureButton;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.focusView = focusView;
    this.gridView = gridView;
    this.cameraView = cameraView;
    this.effectList = effectList;
    this.modeTabs = modeTabs;
    this.recordButton = recordButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent with attachToRoot false leaves the tree detached, so the caller must attach
    // getRoot itself, for example as the activity's content view. Layout parameters on the XML
    // root are not resolved against any parent here.
    return bind(inflater.inflate(R.layout.activity_camera, null, false));
  }

  @NonNull
  public static CameraBinding bind(@NonNull View root) {
    // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout. Each
    // findViewById result is cast to the parameter type it fills, so a view of another class under
    // an id also throws here. An id that is not found yields null, which is stored despite the
    // NonNull marks, since those are not checked at run time.
    return new CameraBinding((ConstraintLayout) root, root.findViewById(R.id.titleText),
        root.findViewById(R.id.flashButton), root.findViewById(R.id.switchButton),
        root.findViewById(R.id.settingsButton), root.findViewById(R.id.zoomSlider),
        root.findViewById(R.id.captureButton), root.findViewById(R.id.topDivider),
        root.findViewById(R.id.bottomDivider), root.findViewById(R.id.focusView),
        root.findViewById(R.id.gridView), root.findViewById(R.id.cameraView),
        root.findViewById(R.id.effectList), root.findViewById(R.id.modeTabs),
        root.findViewById(R.id.recordButton));
  }

}
