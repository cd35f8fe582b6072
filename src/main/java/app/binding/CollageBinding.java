/*
 * Binds the collage screen's layout. inflate expands activity_collage with no parent and passes
 * the root to bind. bind finds each child by id and calls the constructor with the results in
 * parameter order. The root is kept in the public field rootLayout, which getRoot also returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.photocolloage.R;
import com.belralin.photocolloage.views.SquareLayout;

public final class CollageBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout editorLayout;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final SquareLayout colorSquare;

  @NonNull
  public final SquareLayout filterSquare;

  @NonNull
  public final SquareLayout stickerSquare;

  @NonNull
  public final SquareLayout frameSquare;

  @NonNull
  public final RecyclerView thumbnailList;

  /**
   * The four SquareLayout parameters sit side by side with one type. Their order here, in the
   * assignments and in bind must stay aligned, or the color, filter, sticker and frame fields swap
   * with no compile error.
   */
  public CollageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout editorLayout,
      @NonNull FrameLayout previewFrame, @NonNull ImageView previewImage,
      @NonNull LinearLayout toolsLayout, @NonNull SquareLayout colorSquare,
      @NonNull SquareLayout filterSquare, @NonNull SquareLayout stickerSquare,
      @NonNull SquareLayout frameSquare, @NonNull RecyclerView thumbnailList) {
    this.rootLayout = rootView;
    this.editorLayout = editorLayout;
    this.previewFrame = previewFrame;
    this.previewImage = previewImage;
    this.toolsLayout = toolsLayout;
    this.colorSquare = colorSquare;
    this.filterSquare = filterSquare;
    this.stickerSquare = stickerSquare;
    this.frameSquare = frameSquare;
    this.thumbnailList = thumbnailList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CollageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned binding's root is detached, and the caller must attach
    // getRoot before the views show.
    return bind(inflater.inflate(R.layout.activity_collage, null, false));
  }

  @NonNull
  public static CollageBinding bind(@NonNull View root) {
    // Throws ClassCastException unless the root is a ConstraintLayout, and likewise for any child
    // whose class does not match its parameter. A missing id leaves its field null.
    return new CollageBinding((ConstraintLayout) root, root.findViewById(R.id.editorLayout),
        root.findViewById(R.id.previewFrame), root.findViewById(R.id.previewImage),
        root.findViewById(R.id.toolsLayout), root.findViewById(R.id.colorSquare),
        root.findViewById(R.id.filterSquare), root.findViewById(R.id.stickerSquare),
        root.findViewById(R.id.frameSquare), root.findViewById(R.id.thumbnailList));
  }
}
