/*
 * Kotlin one-argument callback that casts its argument to Boolean and then finishes the activity
 * with the picked photos whatever the value.
 */
package app.photos;

import com.belralin.photocolloage.photoselector.PhotoSelectorActivity;

import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {
    public final PhotoSelectorActivity activity;

    public BooleanCallback(PhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        final Boolean isAccepted = (Boolean) o;
        PhotoSelectorActivity.finishWithPicked(activity);
        return null;
    }
}
