/*
 * Holds final references to a toolbar, a back button, an actions layout, three RecyclerViews and
 * three TextViews, all supplied by the caller through the constructor. Nothing is looked up or
 * inflated here, so the caller decides which view fills which field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PanelBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView middleList;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  /**
   * The three RecyclerViews (top, middle, bottom) and the three TextViews (title, subtitle, hint)
   * each form a run of one type, so only argument order keeps them on the right fields.
   */
  public PanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout actionsLayout, @NonNull RecyclerView topList,
      @NonNull RecyclerView middleList, @NonNull RecyclerView bottomList,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView hintText) {
    this.backButton = backButton;
    this.actionsLayout = actionsLayout;
    this.topList = topList;
    this.middleList = middleList;
    this.bottomList = bottomList;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

}
