/*
 * Bundles a header ImageView, a card FrameLayout and a card RecyclerView supplied by the caller
 * into final fields; the root ConstraintLayout argument is dropped, so no root reference survives
 * construction.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PreviewBinding {
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final FrameLayout cardFrame;
    @NonNull
    public final RecyclerView cardList;

    public PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerImage, @NonNull FrameLayout cardFrame, @NonNull RecyclerView cardList) {
        this.headerImage = headerImage;
        this.cardFrame = cardFrame;
        this.cardList = cardList;
    }
}
