/*
 * Builds the folder-picker popup. It inflates a layout resource, fills its RecyclerView with a
 * FolderAdapter over the given folders and marks the selected folder. The adapter's callback is
 * wired so that a tap passes this popup and the given OnFolderSelectedListener on through
 * FolderSelectHandler.
 */
package com.belralin.photocolloage.photoselector;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.photoselect.FolderAdapter;

import com.belralin.photocolloage.utils.MyGridLayoutManager;
import com.belralin.photocolloage.utils.RelativePopupWindow;

import java.util.ArrayList;
import java.util.List;

import model.FilterItem;

/**
 * Popup that lists folders in a two-column grid. A tap on a folder reaches the listener through
 * FolderSelectHandler.
 */
public final class FolderPopupWindow extends RelativePopupWindow {

    public final List<FilterItem> folders;

    public FolderPopupWindow(AppCompatActivity activity, OnFolderSelectedListener onFolderSelectedListener, ArrayList folders, String selectedFolder) {
        // The layout is inflated with no parent, so it takes on the popup's own size.
        setContentView(LayoutInflater.from(activity).inflate(2131558601, null));
        // The popup is full width and as tall as its content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a non-null background lets touches outside the
        // popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The field and the adapter receive the same list reference.
        this.folders = folders;
        RecyclerView recyclerView = getContentView().findViewById(2131362863);
        recyclerView.setLayoutManager(new MyGridLayoutManager(activity, 2));
        FolderAdapter folderAdapter = new FolderAdapter(activity, folders, selectedFolder);
        recyclerView.setAdapter(folderAdapter);
        // The callback is assigned after the adapter is attached, so taps reach the listener only
        // once construction finishes.
        folderAdapter.callback = new FolderSelectHandler(this, onFolderSelectedListener);
        // In PopupWindow, style 0 turns off the show and dismiss animations.
        setAnimationStyle(0);
    }

    public interface OnFolderSelectedListener {
        void onFolderSelected(FolderPopupWindow folderPopupWindow, int index);
    }
}
