/*
 * Kotlin no-argument function that asks the collage activity to refresh with argument 1 and
 * returns null, so the refresh can be passed around as a callback.
 */
package app.callbacks;

import com.belralin.photocolloage.activities.CollageActivity;

import kotlin.jvm.functions.Function0;

public final class CollageRefreshAction implements Function0 {
    public final  CollageActivity activity;

    @Override
    public final Object invoke() {
        activity.refresh(1);
        return null;
    }

    public CollageRefreshAction(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }
}
