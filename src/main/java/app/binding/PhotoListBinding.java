/*
 * Bundles a photo ImageView, a RecyclerView of items and an empty-state TextView passed in by the
 * caller; the ConstraintLayout root argument is accepted but not kept.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PhotoListBinding {
    @NonNull
    public final ImageView photoView;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView emptyText;

    public PhotoListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoView, @NonNull RecyclerView itemList, @NonNull TextView emptyText) {
        this.photoView = photoView;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }
}
