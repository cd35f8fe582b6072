/*
 * Handles a sort-dialog choice by storing its index on the activity and starting a
 * CollageSortPhotosTask with it. Index 0 sorts by name, 1 by size and 2 by last modified.
 */
package app.photos;

import android.content.DialogInterface;

import com.belralin.photocolloage.photoselector.CollagePhotoSelectorActivity;

public final class CollageDialogClickListener implements DialogInterface.OnClickListener {

    public final CollagePhotoSelectorActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedOption = which;

        // Launch sorting task
        new CollageSortPhotosTask(activity, which).execute(new String[0]);
        // The dialog is dismissed right after the task starts.
        activity.sortDialog.dismiss();
    }

    public CollageDialogClickListener(CollagePhotoSelectorActivity activity) {
        this.activity = activity;
    }
}
