/*
 * Binds the activity_loading layout. inflate builds the tree detached from any parent, looks up
 * the divider, the Lottie animation and two text views by id, and stores them with the root in
 * final fields. getRoot returns that root for the caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belralin.photocolloage.R;

public final class LoadingBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView retryText;

    public LoadingBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView, @NonNull LottieAnimationView loadingAnimation, @NonNull TextView messageText, @NonNull TextView retryText) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.loadingAnimation = loadingAnimation;
        this.messageText = messageText;
        this.retryText = retryText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root element to be a ConstraintLayout; a null parent with
        // attachToRoot false leaves attaching to the caller.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_loading, null, false);
        // An id missing from the layout gives a null field, since nothing checks the lookups. A
        // view whose class differs from what the parameter expects fails with ClassCastException
        // at this call.
        return new LoadingBinding(root, root.findViewById(R.id.dividerView), root.findViewById(R.id.loadingAnimation),
                root.findViewById(R.id.messageText), root.findViewById(R.id.retryText));
    }
}
