/*
 * Handles a sort-dialog choice by storing its index as selectedOption, starting a SortPhotosTask
 * with it and dismissing sortDialog. Index 0 sorts by name, 1 by size and 2 by last modified.
 */
package app.photos;

import android.content.DialogInterface;

import com.belralin.photocolloage.photoselector.PhotoSelectorActivity;

public final class PhotoDialogClickListener implements DialogInterface.OnClickListener {

    public final PhotoSelectorActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is stored before the task starts, so the activity holds the choice while the
        // sort runs.
        activity.selectedOption = which;

        // Execute sorting task
        new SortPhotosTask(activity, which).execute(new String[0]);

        // Dismiss the dialog
        activity.sortDialog.dismiss();
    }

    public PhotoDialogClickListener(PhotoSelectorActivity activity) {
        this.activity = activity;
    }
}
