/*
 * Binds the activity_share layout, whose root is a ConstraintLayout holding nine image views and
 * two text views. inflate does the whole job itself: it expands the layout with no parent, finds
 * each child by id and passes the results to the constructor, which stores them in final fields.
 * getRoot returns the inflated root, which is otherwise kept private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belralin.photocolloage.R;

public final class IconGridBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final ImageView iconSixth;

  @NonNull
  public final ImageView iconSeventh;

  @NonNull
  public final ImageView iconEighth;

  @NonNull
  public final ImageView iconNinth;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  /**
   * Nine ImageView parameters come one after another and bind by position, so the ordinal in each
   * name is the only guard. iconFirst must be the first ImageView argument and iconNinth the
   * ninth, with the two labels last.
   */
  public IconGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull ImageView iconFourth, @NonNull ImageView iconFifth,
      @NonNull ImageView iconSixth, @NonNull ImageView iconSeventh,
      @NonNull ImageView iconEighth, @NonNull ImageView iconNinth,
      @NonNull TextView labelFirst, @NonNull TextView labelSecond) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    this.iconEighth = iconEighth;
    this.iconNinth = iconNinth;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Throws ClassCastException before any lookup if the layout's root is not a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_share, null, false);
    // Arguments follow constructor order exactly: ids iconFirst through iconNinth, then labelFirst
    // and labelSecond. Any id missing from the layout leaves its field null even though it is
    // marked NonNull.
    return new IconGridBinding(root, root.findViewById(R.id.iconFirst), root.findViewById(R.id.iconSecond),
        root.findViewById(R.id.iconThird), root.findViewById(R.id.iconFourth), root.findViewById(R.id.iconFifth),
        root.findViewById(R.id.iconSixth), root.findViewById(R.id.iconSeventh), root.findViewById(R.id.iconEighth),
        root.findViewById(R.id.iconNinth), root.findViewById(R.id.labelFirst), root.findViewById(R.id.labelSecond));
  }
}
