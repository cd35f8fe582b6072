/*
 * Gives typed access to the photo editor screen. inflate expands activity_photo_editor with no
 * parent and passes the root to bind, which looks up each child by id and feeds the results, in
 * exact parameter order, to a constructor that only stores them in final public fields. Two of
 * those lookups are each passed twice, so two pairs of fields name one view apiece. The object
 * does nothing with the views itself, so callers read the fields after construction and must
 * attach getRoot to a window themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belralin.photocolloage.R;
import com.belralin.photocolloage.adapters.RecyclerTabLayout;
import com.belralin.photocolloage.editor.PhotoEditorView;
import com.belralin.photocolloage.utils.ColorSlider;

public final class PhotoEditorBinding {
  /**
   * Holds the view passed to bind after its cast and is what getRoot returns. As the first
   * ConstraintLayout argument, a shift in that run would put a panel here instead.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * First of nine panel fields, topPanel through stickerPanel, taking constructor positions two to
   * ten. They share a type, so their ids in bind must appear in this same order.
   */
  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout optionsPanel;

  @NonNull
  public final ConstraintLayout effectPanel;

  @NonNull
  public final ConstraintLayout filterPanel;

  @NonNull
  public final ConstraintLayout textPanel;

  @NonNull
  public final ConstraintLayout stickerPanel;

  /**
   * Position eleven, right after the panel run. If the colorSlider id names a view of another
   * class, bind throws ClassCastException here rather than storing it.
   */
  @NonNull
  public final ColorSlider colorSlider;

  /**
   * One of three RelativeLayout parameters, with emojiLayout and stampLayout at positions 33 and
   * 34. An exchange among them compiles and runs without error.
   */
  @NonNull
  public final RelativeLayout editorView;

  /**
   * canvasFrame and overlayFrame are the only FrameLayouts, at positions 13 and 14. Exchanging
   * their ids in bind would swap the two fields silently.
   */
  @NonNull
  public final FrameLayout canvasFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing and only anchors constraints, so
   * moving it through this reference moves the views constrained to it.
   */
  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideEnd;

  /**
   * First of nine ImageView buttons at positions 17 to 25, undo through crop. Only the matching
   * names in bind tie each lookup to its field.
   */
  @NonNull
  public final ImageView undoButton;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView zoomButton;

  @NonNull
  public final ImageView rotateButton;

  @NonNull
  public final ImageView flipButton;

  @NonNull
  public final ImageView cropButton;

  /**
   * First of seven row layouts, brushRow through toolRow, at positions 26 to 32. These and the
   * later LinearLayouts can be swapped among themselves with no error at compile or run time.
   */
  @NonNull
  public final LinearLayout brushRow;

  @NonNull
  public final LinearLayout eraserRow;

  @NonNull
  public final LinearLayout textRow;

  @NonNull
  public final LinearLayout shapeRow;

  @NonNull
  public final LinearLayout effectRow;

  @NonNull
  public final LinearLayout maskRow;

  @NonNull
  public final LinearLayout toolRow;

  /**
   * emojiLayout and stampLayout sit at positions 33 and 34 and share their type with editorView,
   * so a misordered id lands in the wrong field silently.
   */
  @NonNull
  public final RelativeLayout emojiLayout;

  @NonNull
  public final RelativeLayout stampLayout;

  /**
   * Five RecyclerViews run from position 35 to 39; toolsList and bottomToolbar further on share
   * the type, so all seven depend on order alone.
   */
  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final RecyclerView brushList;

  @NonNull
  public final RecyclerView fontList;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final RecyclerView stickerList;

  /**
   * Six SeekBars run from position 40 to 45. adjustSeekBar and intensitySeekBar at 67 and 68 share
   * the type.
   */
  @NonNull
  public final SeekBar opacitySeek;

  @NonNull
  public final SeekBar sizeSeek;

  @NonNull
  public final SeekBar hardnessSeek;

  @NonNull
  public final SeekBar spacingSeek;

  @NonNull
  public final SeekBar angleSeek;

  @NonNull
  public final SeekBar rotationSeek;

  /**
   * TabLayout at 46 and recyclerTabs at 47 are each the only parameter declared with their type. A
   * view of the wrong class under either id surfaces as ClassCastException in bind rather than a
   * quiet mix-up.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerTabLayout recyclerTabs;

  /**
   * Seven TextViews run from position 48 to 54, with brushSizeText at 65 sharing the type.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  /**
   * Declared as a plain View at position 55, so any view class under its id passes the cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * Position 56, the only ViewPager argument, directly before the two PhotoEditorView slots.
   */
  @NonNull
  public final ViewPager pager;

  /** The picture; photoEditorView is the same view. */
  @NonNull
  public final PhotoEditorView photoView;

  /**
   * Filled at position 58 from the same local variable that fills position 57 in bind. Changing
   * the source of one field without the other would make them name two views.
   */
  @NonNull
  public final PhotoEditorView photoEditorView;

  /** The main tool strip's panel; toolsLayout is the same view. */
  @NonNull
  public final LinearLayout toolsPanel;

  /**
   * Receives the same tools variable as toolsPanel, found under the toolsLayout id; there is no
   * separate lookup for toolsPanel.
   */
  @NonNull
  public final LinearLayout toolsLayout;

  /**
   * Position 61, the first argument after the shared pair. Dropping either duplicate from bind
   * would shift this and every later argument by one slot.
   */
  @NonNull
  public final RecyclerView toolsList;

  /** The effects strip, hidden until the first tool of the main strip slides it up. */
  @NonNull
  public final RecyclerView bottomToolbar;

  /**
   * A ConstraintLayout at position 63, far from the panel run. An insertion near it leaves the
   * earlier panels in place but shifts every later argument.
   */
  @NonNull
  public final ConstraintLayout brushPanel;

  @NonNull
  public final LinearLayout brushToolbar;

  @NonNull
  public final TextView brushSizeText;

  /**
   * A LinearLayout at position 66, followed by adjustSeekBar and intensitySeekBar at 67 and 68.
   */
  @NonNull
  public final LinearLayout adjustPanel;

  @NonNull
  public final SeekBar adjustSeekBar;

  @NonNull
  public final SeekBar intensitySeekBar;

  /**
   * First of four LinearLayouts, menu, detail, options and action, at positions 69 to 72.
   */
  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Last argument, position 73, the only ProgressBar. A parameter added after it shifts no
   * existing argument.
   */
  @NonNull
  public final ProgressBar progressView;

  /**
   * Seventy-three arguments bind strictly by position, many of one type: eleven ConstraintLayouts,
   * nine ImageViews, fifteen LinearLayouts, seven RecyclerViews, eight SeekBars and eight
   * TextViews. Among those the compiler cannot catch a swap, so an added or moved parameter
   * needs the same change in the field list and at every call site.
   */
  public PhotoEditorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topPanel,
      @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout rightPanel,
      @NonNull ConstraintLayout bottomPanel, @NonNull ConstraintLayout optionsPanel,
      @NonNull ConstraintLayout effectPanel, @NonNull ConstraintLayout filterPanel,
      @NonNull ConstraintLayout textPanel, @NonNull ConstraintLayout stickerPanel,
      @NonNull ColorSlider colorSlider, @NonNull RelativeLayout editorView,
      @NonNull FrameLayout canvasFrame, @NonNull FrameLayout overlayFrame,
      @NonNull Guideline guideStart, @NonNull Guideline guideEnd, @NonNull ImageView undoButton,
      @NonNull ImageView redoButton, @NonNull ImageView saveButton, @NonNull ImageView shareButton,
      @NonNull ImageView closeButton, @NonNull ImageView zoomButton,
      @NonNull ImageView rotateButton, @NonNull ImageView flipButton,
      @NonNull ImageView cropButton, @NonNull LinearLayout brushRow,
      @NonNull LinearLayout eraserRow, @NonNull LinearLayout textRow,
      @NonNull LinearLayout shapeRow, @NonNull LinearLayout effectRow,
      @NonNull LinearLayout maskRow, @NonNull LinearLayout toolRow,
      @NonNull RelativeLayout emojiLayout, @NonNull RelativeLayout stampLayout,
      @NonNull RecyclerView filterList, @NonNull RecyclerView brushList,
      @NonNull RecyclerView fontList, @NonNull RecyclerView colorList,
      @NonNull RecyclerView stickerList, @NonNull SeekBar opacitySeek, @NonNull SeekBar sizeSeek,
      @NonNull SeekBar hardnessSeek, @NonNull SeekBar spacingSeek, @NonNull SeekBar angleSeek,
      @NonNull SeekBar rotationSeek, @NonNull TabLayout tabLayout,
      @NonNull RecyclerTabLayout recyclerTabs, @NonNull TextView titleText,
      @NonNull TextView hintText, @NonNull TextView valueText, @NonNull TextView labelText,
      @NonNull TextView counterText, @NonNull TextView statusText, @NonNull TextView timeText,
      @NonNull View dividerView, @NonNull ViewPager pager, @NonNull PhotoEditorView photoView,
      @NonNull PhotoEditorView photoEditorView, @NonNull LinearLayout toolsPanel,
      @NonNull LinearLayout toolsLayout, @NonNull RecyclerView toolsList,
      @NonNull RecyclerView bottomToolbar, @NonNull ConstraintLayout brushPanel,
      @NonNull LinearLayout brushToolbar, @NonNull TextView brushSizeText,
      @NonNull LinearLayout adjustPanel, @NonNull SeekBar adjustSeekBar,
      @NonNull SeekBar intensitySeekBar, @NonNull LinearLayout menuLayout,
      @NonNull LinearLayout detailLayout, @NonNull LinearLayout optionsLayout,
      @NonNull LinearLayout actionLayout, @NonNull ProgressBar progressView) {
    // Assignments follow parameter order one by one. Each field is final, so Java requires it to
    // be set exactly once here or the class fails to compile.
    this.rootLayout = rootView;
    this.topPanel = topPanel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.bottomPanel = bottomPanel;
    this.optionsPanel = optionsPanel;
    this.effectPanel = effectPanel;
    this.filterPanel = filterPanel;
    this.textPanel = textPanel;
    this.stickerPanel = stickerPanel;
    this.colorSlider = colorSlider;
    this.editorView = editorView;
    this.canvasFrame = canvasFrame;
    this.overlayFrame = overlayFrame;
    this.guideStart = guideStart;
    this.guideEnd = guideEnd;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.closeButton = closeButton;
    this.zoomButton = zoomButton;
    this.rotateButton = rotateButton;
    this.flipButton = flipButton;
    this.cropButton = cropButton;
    this.brushRow = brushRow;
    this.eraserRow = eraserRow;
    this.textRow = textRow;
    this.shapeRow = shapeRow;
    this.effectRow = effectRow;
    this.maskRow = maskRow;
    this.toolRow = toolRow;
    this.emojiLayout = emojiLayout;
    this.stampLayout = stampLayout;
    this.filterList = filterList;
    this.brushList = brushList;
    this.fontList = fontList;
    this.colorList = colorList;
    this.stickerList = stickerList;
    this.opacitySeek = opacitySeek;
    this.sizeSeek = sizeSeek;
    this.hardnessSeek = hardnessSeek;
    this.spacingSeek = spacingSeek;
    this.angleSeek = angleSeek;
    this.rotationSeek = rotationSeek;
    this.tabLayout = tabLayout;
    this.recyclerTabs = recyclerTabs;
    this.titleText = titleText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.counterText = counterText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.dividerView = dividerView;
    this.pager = pager;
    this.photoView = photoView;
    this.photoEditorView = photoEditorView;
    this.toolsPanel = toolsPanel;
    this.toolsLayout = toolsLayout;
    this.toolsList = toolsList;
    this.bottomToolbar = bottomToolbar;
    this.brushPanel = brushPanel;
    this.brushToolbar = brushToolbar;
    this.brushSizeText = brushSizeText;
    this.adjustPanel = adjustPanel;
    this.adjustSeekBar = adjustSeekBar;
    this.intensitySeekBar = intensitySeekBar;
    this.menuLayout = menuLayout;
    this.detailLayout = detailLayout;
    this.optionsLayout = optionsLayout;
    this.actionLayout = actionLayout;
    this.progressView = progressView;
  }

  /**
   * Returns the same reference as rootLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree is detached and the XML root's layout
    // parameters are not resolved, so the caller must attach getRoot.
    return bind(inflater.inflate(R.layout.activity_photo_editor, null, false));
  }

  @NonNull
  public static PhotoEditorBinding bind(@NonNull View root) {
    // One lookup of the photoView id serves two arguments, so both fields hold the same object and
    // any state set through either is seen through the other.
    PhotoEditorView photo = root.findViewById(R.id.photoView);
    // The toolsLayout id is looked up once and passed for both toolsPanel and toolsLayout.
    LinearLayout tools = root.findViewById(R.id.toolsLayout);
    // findViewById infers its return type from the parameter it fills, so every argument here
    // compiles in any order. A lookup placed one slot off fails at run time with
    // ClassCastException when the classes differ, or silently lands in the wrong field when they
    // match, as in the runs of SeekBars or TextViews. The root cast throws unless the layout's
    // root is a ConstraintLayout.
    return new PhotoEditorBinding((ConstraintLayout) root, root.findViewById(R.id.topPanel),
        root.findViewById(R.id.leftPanel), root.findViewById(R.id.rightPanel),
        root.findViewById(R.id.bottomPanel), root.findViewById(R.id.optionsPanel),
        root.findViewById(R.id.effectPanel), root.findViewById(R.id.filterPanel),
        root.findViewById(R.id.textPanel), root.findViewById(R.id.stickerPanel),
        root.findViewById(R.id.colorSlider), root.findViewById(R.id.editorView),
        root.findViewById(R.id.canvasFrame), root.findViewById(R.id.overlayFrame),
        root.findViewById(R.id.guideStart), root.findViewById(R.id.guideEnd),
        root.findViewById(R.id.undoButton), root.findViewById(R.id.redoButton),
        root.findViewById(R.id.saveButton), root.findViewById(R.id.shareButton),
        root.findViewById(R.id.closeButton), root.findViewById(R.id.zoomButton),
        root.findViewById(R.id.rotateButton), root.findViewById(R.id.flipButton),
        root.findViewById(R.id.cropButton), root.findViewById(R.id.brushRow),
        root.findViewById(R.id.eraserRow), root.findViewById(R.id.textRow),
        root.findViewById(R.id.shapeRow), root.findViewById(R.id.effectRow),
        root.findViewById(R.id.maskRow), root.findViewById(R.id.toolRow),
        root.findViewById(R.id.emojiLayout), root.findViewById(R.id.stampLayout),
        root.findViewById(R.id.filterList), root.findViewById(R.id.brushList),
        root.findViewById(R.id.fontList), root.findViewById(R.id.colorList),
        root.findViewById(R.id.stickerList), root.findViewById(R.id.opacitySeek),
        root.findViewById(R.id.sizeSeek), root.findViewById(R.id.hardnessSeek),
        root.findViewById(R.id.spacingSeek), root.findViewById(R.id.angleSeek),
        root.findViewById(R.id.rotationSeek), root.findViewById(R.id.tabLayout),
        root.findViewById(R.id.recyclerTabs), root.findViewById(R.id.titleText),
        root.findViewById(R.id.hintText), root.findViewById(R.id.valueText),
        root.findViewById(R.id.labelText), root.findViewById(R.id.counterText),
        root.findViewById(R.id.statusText), root.findViewById(R.id.timeText),
        root.findViewById(R.id.dividerView), root.findViewById(R.id.pager), photo, photo, tools,
        tools, root.findViewById(R.id.toolsList), root.findViewById(R.id.bottomToolbar),
        root.findViewById(R.id.brushPanel), root.findViewById(R.id.brushToolbar),
        root.findViewById(R.id.brushSizeText), root.findViewById(R.id.adjustPanel),
        root.findViewById(R.id.adjustSeekBar), root.findViewById(R.id.intensitySeekBar),
        root.findViewById(R.id.menuLayout), root.findViewById(R.id.detailLayout),
        root.findViewById(R.id.optionsLayout), root.findViewById(R.id.actionLayout),
        root.findViewById(R.id.progressView));
  }

}
