/*
 * Adds nothing to GridLayoutManager; its constructor just forwards the context and span count.
 */
package com.belralin.photocolloage.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
