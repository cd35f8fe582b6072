package com.belralin.photocolloage.utils;

import android.widget.PopupWindow;
import android.view.View;

/** A PopupWindow shown just below a view. */
public class RelativePopupWindow extends PopupWindow {

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
