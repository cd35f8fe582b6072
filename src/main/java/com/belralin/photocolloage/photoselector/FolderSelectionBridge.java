/*
 * Forwards a folder chosen in the popup to PhotoSelectorActivity.selectFolder, using the activity
 * held by the wrapped callback, and then dismisses the popup.
 */
package com.belralin.photocolloage.photoselector;

public final class FolderSelectionBridge implements FolderPopupWindow.OnFolderSelectedListener {
    public final PhotoSelectorActivity.PhotoSelectorCallback owner;

    @Override
    public final void onFolderSelected(FolderPopupWindow popup, int index) {
        // The folder change is applied before dismissal, so the popup closes only after the
        // activity has acted on the index.
        PhotoSelectorActivity.selectFolder(owner.activity, index);
        popup.dismiss();
    }

    public FolderSelectionBridge(PhotoSelectorActivity.PhotoSelectorCallback callback) {
        owner = callback;
    }
}
