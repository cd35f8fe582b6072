package app.dialog.picker

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A full-screen tool dialog over the editor. */
abstract class EditorDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }
}
