/*
 * Binds the activity_setting layout. inflate expands it with no parent, casts the root to
 * LinearLayout, and looks up a logo image, five RelativeLayouts and two TextViews by id, passing
 * them straight to the constructor. No separate bind method exists, so a binding for an existing
 * view tree can come only from calling the constructor with views found elsewhere. The root stays
 * private behind getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belralin.photocolloage.R;

public final class HeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Five RelativeLayout parameters run in a row: header, content, footer, toolbar, then bottom.
   * The compiler cannot tell them apart, so this order, the assignments and the lookups in inflate
   * must change together.
   */
  public HeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout toolbarLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.toolbarLayout = toolbarLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast runs before any lookup, so a layout whose root is not a LinearLayout fails with
    // ClassCastException before any child is searched. The null parent means the caller must
    // attach the returned root itself.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_setting, null, false);
    return new HeaderBinding(root, root.findViewById(R.id.logoImage), root.findViewById(R.id.headerLayout),
        root.findViewById(R.id.contentLayout), root.findViewById(R.id.footerLayout),
        root.findViewById(R.id.toolbarLayout), root.findViewById(R.id.bottomLayout),
        root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText));
  }
}
