/*
 * Holds final references to four DripView instances named for the four sides, three RecyclerViews,
 * a toolbar layout and a divider. The caller passes all of them in, and with no lookups here,
 * whoever constructs it decides which view fills which field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.editor.DripView;

public final class DripBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DripView dripTop;

  @NonNull
  public final DripView dripBottom;

  @NonNull
  public final DripView dripLeft;

  @NonNull
  public final DripView dripRight;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final RecyclerView listTop;

  @NonNull
  public final RecyclerView listMiddle;

  @NonNull
  public final RecyclerView listBottom;

  @NonNull
  public final View dividerView;

  /**
   * The four DripViews and the three RecyclerViews each come as a run of one type, so the compiler
   * accepts any order within a run. Only matching argument order keeps top, bottom, left and right
   * on the intended views.
   */
  public DripBinding(@NonNull ConstraintLayout rootView, @NonNull DripView dripTop,
      @NonNull DripView dripBottom, @NonNull DripView dripLeft, @NonNull DripView dripRight,
      @NonNull LinearLayout toolbarLayout, @NonNull RecyclerView listTop,
      @NonNull RecyclerView listMiddle, @NonNull RecyclerView listBottom,
      @NonNull View dividerView) {
    this.rootLayout = rootView;
    this.dripTop = dripTop;
    this.dripBottom = dripBottom;
    this.dripLeft = dripLeft;
    this.dripRight = dripRight;
    this.toolbarLayout = toolbarLayout;
    this.listTop = listTop;
    this.listMiddle = listMiddle;
    this.listBottom = listBottom;
    this.dividerView = dividerView;
  }

}
