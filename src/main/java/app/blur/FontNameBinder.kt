package app.blur

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import java.io.File

/** The text fonts, kept in filesDir/font/ (the "font" asset group). */
object FontNameBinder {
    /** Shows the font's name (without ".ttf") in its own typeface. */
    fun bind(context: Context, view: TextView, name: String) {
        view.text = name.substringBeforeLast('.')
        view.typeface = getTypeface(context, name)
    }

    fun getTypeface(context: Context, name: String): Typeface {
        val file = File(context.filesDir, "font/$name")
        return if (file.exists()) Typeface.createFromFile(file) else Typeface.DEFAULT
    }
}
