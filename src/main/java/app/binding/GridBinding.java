/*
 * Groups the four child views of a results grid into final fields, so callers can switch between
 * the progress bar, the list and the empty label. It is built only through its constructor, which
 * takes views already looked up.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class GridBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final TextView emptyLabel;

    /**
     * rootView is accepted but not stored, so callers must keep the ConstraintLayout themselves.
     */
    public GridBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentFrame, @NonNull ProgressBar progressBar, @NonNull RecyclerView resultList, @NonNull TextView emptyLabel) {
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.resultList = resultList;
        this.emptyLabel = emptyLabel;
    }
}
