/*
 * Lists language codes for the user to pick one, with an empty code first that stands for the
 * automatic option. The list is built once, at construction, from AppUtils.supportedLanguages, and
 * the device language moves to second place when it is supported. Each row shows the language name
 * in its own language and in the default locale. The row at selectedPosition is styled as chosen.
 * Tapping a row moves selectedPosition and redraws only the old and new rows.
 */
package app.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.belralin.photocolloage.R
import java.util.Locale

class LanguageAdapter(private val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val languageCodes: ArrayList<String> = loadLanguageCodes()

    @JvmField
    var selectedPosition = 0

    /**
     * Example: with supported [en, fr, hi] and device language hi, the result is ["", hi, en, fr];
     * with device language de, it is ["", en, fr, hi].
     */
    private fun loadLanguageCodes(): ArrayList<String> {
        val codes = AppUtils.supportedLanguages
        val userLang = Locale.getDefault().language
        val sorted = ArrayList<String>()
        sorted.add("") // Add "Auto" option

        if (codes.contains(userLang)) {
            sorted.add(userLang)
            for (code in codes) {
                // Every copy of userLang is skipped here, so it appears once, right after the auto
                // entry.
                if (code != userLang) sorted.add(code)
            }
        } else {
            sorted.addAll(codes)
        }
        return sorted
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as LanguageViewHolder
        val lang = languageCodes[position]

        val langName: String
        val nativeName: String

        // An empty code gets the fixed auto strings instead of a locale name.
        if (TextUtils.isEmpty(lang)) {
            vh.nameText.setText(R.string.auto)
            vh.subtitleText.setText(R.string.name_auto)
        } else {
            val locale = Locale(lang)
            langName = locale.getDisplayLanguage(locale) // e.g. हिंदी
            nativeName = locale.displayLanguage // e.g. Hindi
            vh.nameText.text = langName
            vh.subtitleText.text = nativeName
        }

        // Every style property is set in both branches, because a recycled holder keeps the
        // previous row's look.
        if (selectedPosition == position) {
            vh.checkIcon.visibility = View.VISIBLE
            vh.background.setBackgroundColor(context!!.resources.getColor(R.color.white_selected))
            vh.nameText.typeface = Typeface.DEFAULT_BOLD
            vh.nameText.setTextColor(context.resources.getColor(R.color.colorPrimary))
            vh.subtitleText.setTextColor(context.resources.getColor(R.color.colorPrimary))
            vh.cardView.cardElevation = 3f
            vh.cardView.radius = 15f
        } else {
            vh.checkIcon.visibility = View.INVISIBLE
            vh.background.setBackgroundColor(context!!.resources.getColor(R.color.background))
            vh.nameText.typeface = Typeface.DEFAULT
            vh.nameText.setTextColor(context.resources.getColor(R.color.black))
            vh.subtitleText.setTextColor(context.resources.getColor(R.color.black))
            vh.cardView.cardElevation = 1f
            vh.cardView.radius = 0f
        }

        // The holder's current adapter position is read at click time, not the bound position, so
        // the tap uses where the row is now.
        vh.background.setOnClickListener {
            val prev = selectedPosition
            selectedPosition = holder.getAdapterPosition()
            notifyItemChanged(prev)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return languageCodes.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class LanguageViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.text_language_name)
        val subtitleText: TextView = view.findViewById(R.id.text_language_subtitle)
        val checkIcon: ImageView = view.findViewById(R.id.img_check)
        val background: View = view.findViewById(R.id.container)
        val cardView: CardView = view.findViewById(R.id.card_view)
    }
}
