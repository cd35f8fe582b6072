package com.belralin.photocolloage.templates

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity

/** Skeleton of Part 12's gallery screen: only what DialogActionListener (kind 2) names. */
class CustomGalleryActivity : AppCompatActivity() {
    @JvmField
    var selection = 0

    var dialog: Dialog? = null

    fun setSelection(selection: Int) {}
}
