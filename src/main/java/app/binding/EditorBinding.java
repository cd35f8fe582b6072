/*
 * Holds typed references to the views of the activity_remove_bg layout, so callers reach each
 * widget through a final field instead of repeated lookups. inflate builds the view tree and hands
 * its root to bind. bind looks up every child by id and passes the results to the constructor in a
 * fixed positional order, and the constructor only copies its arguments into fields. getRoot
 * returns the top ConstraintLayout, which the caller must attach or set as content, since inflate
 * does not attach it. All fields are set once in the constructor and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.belralin.photocolloage.R;
import com.belralin.photocolloage.views.RoundedFrameLayout;

public final class EditorBinding {
    /**
     * Top of the bound tree; bind fills it by casting the view it receives, so it is the same
     * object that was passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final ImageView cropImage;
    @NonNull
    public final ImageView rotateImage;
    @NonNull
    public final ImageView flipImage;
    @NonNull
    public final ImageView undoImage;
    @NonNull
    public final ImageView redoImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout toolsPanel;
    @NonNull
    public final LinearLayout filterPanel;
    @NonNull
    public final LinearLayout stickerPanel;
    @NonNull
    public final LinearLayout textPanel;
    @NonNull
    public final LinearLayout framePanel;
    @NonNull
    public final LinearLayout borderPanel;
    @NonNull
    public final LinearLayout colorPanel;
    @NonNull
    public final LinearLayout effectPanel;
    @NonNull
    public final RoundedFrameLayout collageFrame;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final RecyclerView toolList;
    @NonNull
    public final SeekBar opacitySeekBar;
    @NonNull
    public final SeekBar spacingSeekBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final View divider;
    @NonNull
    public final View overlayView;
    @NonNull
    public final View shadowView;
    @NonNull
    public final View spacerView;
    @NonNull
    public final View touchView;
    @NonNull
    public final View dimView;
    /**
     * toolLayout and optionsLayout are typed as plain View, so callers must cast them before using
     * any subclass methods.
     */
    @NonNull
    public final View toolLayout;
    @NonNull
    public final View optionsLayout;

    /**
     * Arguments bind by position within each view type; the last two Views are toolLayout and
     * optionsLayout. Swapping two arguments of the same type,
     * such as two ImageViews, still compiles but wires the wrong view to a field.
     */
    public EditorBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8, @NonNull RoundedFrameLayout roundedFrameLayout, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull RecyclerView recyclerView, @NonNull SeekBar seekBar, @NonNull SeekBar seekBar2, @NonNull TabLayout tabLayout, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8) {
        // Each assignment copies one argument with no null check or validation; the field order
        // below mirrors the parameter order that bind relies on.
        this.rootLayout = constraintLayout;
        this.backgroundImage = imageView;
        this.iconView = appCompatImageView;
        this.thumbnail = imageView2;
        this.previewImage = imageView3;
        this.overlayImage = imageView4;
        this.cropImage = imageView5;
        this.rotateImage = imageView6;
        this.flipImage = imageView7;
        this.undoImage = imageView8;
        this.redoImage = imageView9;
        this.shareImage = imageView10;
        this.titleText = textView;
        // The eight LinearLayout panels arrive as linearLayout through linearLayout8, in the same
        // order bind looks up toolsPanel through effectPanel.
        this.toolsPanel = linearLayout;
        this.filterPanel = linearLayout2;
        this.stickerPanel = linearLayout3;
        this.textPanel = linearLayout4;
        this.framePanel = linearLayout5;
        this.borderPanel = linearLayout6;
        this.colorPanel = linearLayout7;
        this.effectPanel = linearLayout8;
        this.collageFrame = roundedFrameLayout;
        this.topBar = relativeLayout;
        this.bottomBar = relativeLayout2;
        this.toolList = recyclerView;
        // The two SeekBars are told apart only by position: the first becomes opacitySeekBar and
        // the second spacingSeekBar.
        this.opacitySeekBar = seekBar;
        this.spacingSeekBar = seekBar2;
        this.tabLayout = tabLayout;
        this.labelText = textView2;
        this.valueText = textView3;
        this.hintText = textView4;
        this.statusText = textView5;
        this.counterText = textView6;
        this.divider = view;
        this.overlayView = view2;
        this.shadowView = view3;
        this.spacerView = view4;
        this.touchView = view5;
        this.dimView = view6;
        this.toolLayout = view7;
        this.optionsLayout = view8;
    }

    /**
     * Returns the same ConstraintLayout on every call; this is the view to pass to setContentView
     * or to add to a parent.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passing a null parent with attachToRoot false returns the layout's own root detached, so the
     * layout_ attributes on that root are not resolved against any parent until the caller
     * attaches it.
     */
    @NonNull
    public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_remove_bg, null, false));
    }

    /**
     * The root must be a ConstraintLayout or the cast throws ClassCastException. Each findViewById
     * result is inferred to the parameter type at its position and cast there, so a view of a
     * different class throws ClassCastException. An id absent from the tree yields null, which
     * nothing here rejects. For example, if R.id.opacitySeekBar named a TextView, construction
     * would fail at the 26th argument.
     */
    @NonNull
    public static EditorBinding bind(@NonNull View root) {
        return new EditorBinding((ConstraintLayout) root, root.findViewById(R.id.backgroundImage),
                root.findViewById(R.id.iconView), root.findViewById(R.id.thumbnail), root.findViewById(R.id.previewImage),
                root.findViewById(R.id.overlayImage), root.findViewById(R.id.cropImage), root.findViewById(R.id.rotateImage),
                root.findViewById(R.id.flipImage), root.findViewById(R.id.undoImage), root.findViewById(R.id.redoImage),
                root.findViewById(R.id.shareImage), root.findViewById(R.id.titleText), root.findViewById(R.id.toolsPanel),
                root.findViewById(R.id.filterPanel), root.findViewById(R.id.stickerPanel), root.findViewById(R.id.textPanel),
                root.findViewById(R.id.framePanel), root.findViewById(R.id.borderPanel), root.findViewById(R.id.colorPanel),
                root.findViewById(R.id.effectPanel), root.findViewById(R.id.collageFrame), root.findViewById(R.id.topBar),
                root.findViewById(R.id.bottomBar), root.findViewById(R.id.toolList), root.findViewById(R.id.opacitySeekBar),
                root.findViewById(R.id.spacingSeekBar), root.findViewById(R.id.tabLayout), root.findViewById(R.id.labelText),
                root.findViewById(R.id.valueText), root.findViewById(R.id.hintText), root.findViewById(R.id.statusText),
                root.findViewById(R.id.counterText), root.findViewById(R.id.divider), root.findViewById(R.id.overlayView),
                root.findViewById(R.id.shadowView), root.findViewById(R.id.spacerView), root.findViewById(R.id.touchView),
                root.findViewById(R.id.dimView), root.findViewById(R.id.toolLayout), root.findViewById(R.id.optionsLayout));
    }
}
