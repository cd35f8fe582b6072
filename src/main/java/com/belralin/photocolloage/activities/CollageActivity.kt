package com.belralin.photocolloage.activities

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Skeleton: part 05 makes this screen work; here only the members androidx.room.protected__2 (the
 * template gallery's result callback) uses, so that it compiles.
 */
class CollageActivity : AppCompatActivity() {
    lateinit var patternOverlay: CollageView

    class CollageView(context: Context) : View(context) {
        fun setPatternPaint(path: String) {}
    }
}
