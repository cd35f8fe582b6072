package com.belralin.photocolloage.photoselector;

import app.selection.FolderSelectCallback;

/** Hands a tapped folder row on to the popup's listener, with the popup it belongs to. */
public final class FolderSelectHandler implements FolderSelectCallback {
    public final FolderPopupWindow popupWindow;
    public final FolderPopupWindow.OnFolderSelectedListener listener;

    public FolderSelectHandler(FolderPopupWindow popupWindow, FolderPopupWindow.OnFolderSelectedListener listener) {
        this.popupWindow = popupWindow;
        this.listener = listener;
    }
}
