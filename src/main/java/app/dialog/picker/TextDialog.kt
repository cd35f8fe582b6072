/*
 * fontStyles holds every choice. Each selection callback writes one field and then calls
 * updateSelection, which restyles textInput so the text field itself is the preview. Four tabs
 * each show one section: tab 1 goes through DispatchClickListener, while tabs 2 to 4 switch
 * sections inline. The fonts are the sorted file names under filesDir/font, and the first one is
 * the default. addText measures the text with the chosen font and size, stores the sticker's size
 * plus padding, and adds a TextSticker. onDismiss resets the editor's panels whenever the dialog
 * goes away, whether after Done or after closing.
 */
package app.dialog.picker

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ColorAdapter
import app.adapters.ColorOptionAdapter
import app.adapters.ShadowAdapter
import app.adapters.FontAdapter
import app.blur.FontNameBinder
import app.callbacks.DispatchClickListener
import app.callbacks.PhotoEditorResetAction
import app.editor.overlay.FontStyles
import app.editor.overlay.TextSticker
import app.util.AppUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.PhotoEditorActivity
import java.io.File

/**
 * The text dialog: the typed text (textInput) shown as it will look; its sections pick the font,
 * the colour and shadow, the background (backgroundToggle) and the alignment. Done puts a TextSticker on
 * the picture; closing resets the editor's panels.
 */
class TextDialog : EditorDialog(), FontAdapter.OnFontSelectedListener, ColorAdapter.ColorListener, ColorOptionAdapter.OptionListener {
    /**
     * A static field, shared by every TextDialog.
     */
    companion object {
        @JvmField
        var value = 0
    }

    var editor: PhotoEditorActivity? = null
    /**
     * Collects the typing and every choice, and is passed to TextSticker on Done.
     */
    var fontStyles: FontStyles? = FontStyles()
    var textInput: EditText? = null
    var backgroundToggle: CompoundButton? = null

    // Tabs: their sections and their icons and labels.
    var textSection: View? = null
    var fontSection: View? = null
    var colorSection: View? = null
    var backgroundSection: View? = null
    var icon1Image: ImageView? = null
    var icon2Image: ImageView? = null
    var icon3Image: ImageView? = null
    var icon4Image: ImageView? = null
    var text1: TextView? = null
    var text2: TextView? = null
    var text3: TextView? = null
    var text4: TextView? = null

    /**
     * Filled in onCreateView; the font adapter's positions index into it.
     */
    private var fonts = ArrayList<String>()
    /**
     * The shadow choices given to ShadowAdapter; a selected position indexes this list, and the
     * first entry is a transparent, zero-size shadow.
     */
    private val shadows = arrayListOf(
        FontStyles.ShadowStyle(0f, 0f, 0f, Color.TRANSPARENT),
        FontStyles.ShadowStyle(4f, 2f, 2f, Color.BLACK),
        FontStyles.ShadowStyle(8f, 4f, 4f, Color.DKGRAY),
        FontStyles.ShadowStyle(6f, 0f, 0f, Color.RED)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_text, container, false)
        textSection = view.findViewById(R.id.textSection)
        fontSection = view.findViewById(R.id.fontSection)
        colorSection = view.findViewById(R.id.colorSection)
        backgroundSection = view.findViewById(R.id.backgroundSection)
        icon1Image = view.findViewById(R.id.tabIcon1)
        icon2Image = view.findViewById(R.id.tabIcon2)
        icon3Image = view.findViewById(R.id.tabIcon3)
        icon4Image = view.findViewById(R.id.tabIcon4)
        text1 = view.findViewById(R.id.tabText1)
        text2 = view.findViewById(R.id.tabText2)
        text3 = view.findViewById(R.id.tabText3)
        text4 = view.findViewById(R.id.tabText4)
        view.findViewById<View>(R.id.textTab1).setOnClickListener(DispatchClickListener(this, 5))
        // Tabs 2-4 do for their sections what tab 1's dispatcher does for its own.
        val sections = listOf(textSection, fontSection, colorSection, backgroundSection)
        val icons = listOf(icon1Image, icon2Image, icon3Image, icon4Image)
        val labels = listOf(text1, text2, text3, text4)
        // i runs from 0 to 2 for tabs 2 to 4, so j == i + 1 is the tab's own section; textTab3 (i
        // = 1) shows colorSection.
        listOf(R.id.textTab2, R.id.textTab3, R.id.textTab4).forEachIndexed { i, id ->
            view.findViewById<View>(id).setOnClickListener {
                for (j in 0..3) {
                    // The chosen tab's icon and label take the active colour; every other tab
                    // takes the inactive one.
                    val color = resources.getColor(if (j == i + 1) R.color.active else R.color.deactive)
                    sections[j]!!.visibility = if (j == i + 1) View.VISIBLE else View.GONE
                    icons[j]!!.setColorFilter(color)
                    labels[j]!!.setTextColor(color)
                }
            }
        }
        // Selects tab 1 at start, through its own listener.
        view.findViewById<View>(R.id.textTab1).performClick()
        val styles = fontStyles!!
        textInput = view.findViewById<EditText>(R.id.textInput).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Stored on every edit, so Done always sees the latest text.
                    styles.text = s.toString()
                }
            })
        }
        // list() gives null when the folder is missing, which leaves an empty font list.
        fonts = ArrayList(File(requireContext().filesDir, "font").list()?.sorted() ?: emptyList())
        // Null when there are no font files.
        styles.fontName = fonts.firstOrNull()
        list(view, R.id.fontList, FontAdapter(requireContext(), fonts).also { it.listener = this })
        list(view, R.id.textColorList, ColorAdapter(requireContext(), this))
        list(view, R.id.shadowList, ShadowAdapter(requireContext(), shadows).also {
            it.listener = object : ShadowAdapter.FontSelectListener {
                override fun onFontSelected(selectedPosition: Int) {
                    styles.shadow = shadows[selectedPosition]
                    updateSelection()
                }
            }
        })
        list(view, R.id.backgroundList, ColorOptionAdapter(requireContext(), this))
        backgroundToggle = view.findViewById<CompoundButton>(R.id.backgroundToggle).apply {
            // The background toggle's changes go to ToggleCheckListener.
            setOnCheckedChangeListener(ToggleCheckListener(this@TextDialog))
        }
        // Alignment codes: 2 left, 3 right, 4 centre. updateSelection maps 2 to START, 3 to END
        // and anything else to CENTER.
        view.findViewById<View>(R.id.alignLeft).setOnClickListener { align(2) }
        view.findViewById<View>(R.id.alignRight).setOnClickListener { align(3) }
        view.findViewById<View>(R.id.alignCenter).setOnClickListener { align(4) }
        view.findViewById<View>(R.id.textDone).setOnClickListener { addText() }
        // Applies the starting style before the dialog is shown.
        updateSelection()
        return view
    }

    private fun list(view: View, id: Int, adapter: RecyclerView.Adapter<*>) {
        view.findViewById<RecyclerView>(id).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
    }

    private fun align(alignment: Int) {
        fontStyles!!.alignment = alignment
        updateSelection()
    }

    override fun onFontSelected(i: Int) {
        // i is a position in the same sorted list the adapter was given.
        fontStyles!!.fontName = fonts[i]
        updateSelection()
    }

    override fun onColorSelected(colorItem: ColorAdapter.ColorItem) {
        fontStyles!!.textColor = colorItem.color
        updateSelection()
    }

    override fun onOptionSelected(option: ColorOptionAdapter.ColorOption) {
        // "None" takes the background away; a colour puts it on.
        if (option.isColor) {
            // A colour option sets the fill and turns the background on.
            fontStyles!!.fillColor = option.color
            fontStyles!!.checked = true
        }
        // Changing the toggle also fires its check listener.
        backgroundToggle!!.isChecked = option.isColor
        updateSelection()
    }

    /** The text preview takes the chosen style: font, colour, shadow, alignment, and the background when checked. */
    fun updateSelection() {
        val styles = fontStyles!!
        val preview = textInput!!
        // With no font, the typeface is left as it is.
        styles.fontName?.let { preview.typeface = FontNameBinder.getTypeface(requireContext(), it) }
        preview.setTextColor(styles.textColor)
        val shadow = styles.shadow
        // A null shadow leaves the current shadow layer untouched.
        if (shadow != null) preview.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color)
        preview.gravity = when (styles.alignment) {
            2 -> Gravity.START
            3 -> Gravity.END
            else -> Gravity.CENTER
        }
        // A background is drawn only when checked: the fill colour, its alpha, and a corner radius
        // converted from dp.
        if (styles.checked) {
            preview.background = GradientDrawable().apply {
                setColor(styles.fillColor)
                alpha = styles.backgroundAlpha
                cornerRadius = AppUtils.dpToPx(requireContext(), styles.radius).toFloat()
            }
            preview.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Done: the typed text goes on the picture (none when empty), sized to fit it. */
    private fun addText() {
        val styles = fontStyles!!
        val text = styles.text
        // With null or empty text nothing is added, but the dialog still closes.
        if (!text.isNullOrEmpty()) {
            val context = requireContext()
            val paint = TextPaint().apply {
                // Multiplying by scaledDensity treats textSize as sp.
                textSize = context.resources.displayMetrics.scaledDensity * styles.textSize
                // Throws when no font file was found, since fontName is then null.
                typeface = FontNameBinder.getTypeface(context, styles.fontName!!)
            }
            val padding = AppUtils.dpToPx(context, styles.paddingX)
            // The one-line width rounded up, so the layout breaks lines only at newlines; for
            // example, 120.3 becomes 121.
            val textWidth = Math.ceil(StaticLayout.getDesiredWidth(text, paint).toDouble()).toInt()
            val layout = StaticLayout(text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
            // Padding goes on both sides: width 121 with 8 px padding gives 137.
            styles.width = textWidth + padding * 2
            styles.height = layout.height + padding * 2
            styles.hasBackground = styles.checked
            editor!!.binding.photoView.addSticker(TextSticker(context, styles))
        }
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from Done or from closing.
        editor?.let { PhotoEditorResetAction(it).invoke() }
    }
}
