/*
 * Holds final references to a toolbar, a back button, an actions layout, two RecyclerViews and
 * three TextViews, supplied by the caller through the constructor with no lookups or inflation.
 * The fields match PanelBinding's, except that two lists, menuList and historyList, take the place
 * of its three.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  /**
   * menuList comes before historyList and both are RecyclerViews, so a swapped call compiles and
   * exchanges the two fields; the same holds for the three TextViews.
   */
  public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout actionsLayout, @NonNull RecyclerView menuList,
      @NonNull RecyclerView historyList, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView hintText) {
    this.backButton = backButton;
    this.actionsLayout = actionsLayout;
    this.menuList = menuList;
    this.historyList = historyList;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

}
