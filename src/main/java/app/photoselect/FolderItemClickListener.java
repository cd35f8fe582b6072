/*
 * Handles a tap on a folder row: it moves the adapter's selection to the tapped folder, redraws
 * the rows that gained or lost the check mark, and reports the tap to the adapter's callback.
 */
package app.photoselect;

import android.view.View;

import com.belralin.photocolloage.photoselector.FolderSelectHandler;

import model.FilterItem;

public final class FolderItemClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final FilterItem folder;
    public final FolderAdapter.FolderViewHolder holder;

    public FolderItemClickListener(FolderAdapter adapter, FilterItem item, FolderAdapter.FolderViewHolder holder) {
        this.adapter = adapter;
        this.folder = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String selectedId = adapter.selectedFolder;
        String clickedId = folder.id;
        // True only when the two ids differ, null-safely: "A" then "B" redraws both rows, "A" then
        // "A" or null then null skips the redraw. A tap on the already checked folder still
        // reaches the callback below.
        if ((selectedId != null || clickedId != null) && (selectedId == null || !selectedId.equals(clickedId))) {
            var previousIndex = adapter.indexOfFolder(adapter.selectedFolder);
            var newIndex = adapter.indexOfFolder(clickedId);
            adapter.selectedFolder = clickedId;
            if (previousIndex >= 0) {
                adapter.notifyItemChanged(previousIndex);
            }

            if (newIndex >= 0) {
                adapter.notifyItemChanged(newIndex);
            }
        }

        if (adapter.callback != null) {
            var holderPosition = holder.getAdapterPosition();
            // The cast requires the callback to be a FolderSelectHandler; any other
            // FolderSelectCallback implementation throws ClassCastException here.
            var handler = (FolderSelectHandler) adapter.callback;
            var callbackPopupWindow = handler.popupWindow;
            handler.listener.onFolderSelected(callbackPopupWindow, holderPosition);
        }
    }
}
