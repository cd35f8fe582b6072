package com.belralin.photocolloage.templates

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickHandler
import app.callbacks.DispatchClickListener
import app.callbacks.MultiClickListener
import app.callbacks.ViewActionListener
import app.callbacks.ViewClickHandler
import app.gallery.BitmapLoader
import app.gallery.TemplateStickerAdapter
import app.gallery.TemplateCatalog
import com.belralin.photocolloage.R

/**
 * Shows the picked photos in a template, with the other templates of the same photo count to
 * switch to, stickers to put over it and an export. Its buttons take the shared click dispatchers
 * of app.callbacks: the tabs ViewActionListener(this, 6) (option1),
 * ClickHandler(this, 6) (ivcg) and DispatchClickListener(this, 6) (ivInfo), export
 * MultiClickListener(this, 7), back ViewClickHandler(this, 7); a sticker row takes
 * MixedClickListener(2, stickerItem, fileName).
 */
class PIPActivity : BaseTemplateDetailActivity(), TemplateAdapter.OnTemplateClickListener {
    var lastClickTime: Long = 0
    val clickInterval: Long = 1000
    var stickerPanel: View? = null
    var infoPanel: View? = null
    lateinit var templates: ArrayList<TemplateItem>
    lateinit var template: TemplateItem
    val photos = ArrayList<Bitmap?>()
    private lateinit var templateList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pip)
        val count = intent.getIntExtra("imageInTemplateCount", 0)
        val index = intent.getIntExtra("selectedTemplateIndex", 0)
        for (path in intent.getStringArrayListExtra("imagePaths") ?: ArrayList()) {
            photos.add(if (path.isEmpty()) null else BitmapLoader.loadSampledBitmap(this, Uri.parse(path)))
        }
        @Suppress("UNCHECKED_CAST")
        val catalog = TemplateCatalog.loadTemplates() as ArrayList<TemplateItem>
        templates = ArrayList(catalog.filter { it.layers.size == count })
        template = templates[index]
        template.isSelected = true
        photoView = findViewById(R.id.photo_view)
        photoView!!.listener = this
        photoView!!.setTemplate(template, photos)
        templateList = findViewById(R.id.template_list)
        templateList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        templateList.adapter = TemplateAdapter(templates, this, true)
        val stickerList = findViewById<RecyclerView>(R.id.sticker_list)
        stickerList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        stickerList.adapter = TemplateStickerAdapter(this)
        stickerPanel = findViewById(R.id.sticker_panel)
        infoPanel = findViewById(R.id.info_panel)
        findViewById<View>(R.id.option1).setOnClickListener(ViewActionListener(this, 6))
        findViewById<View>(R.id.ivcg).setOnClickListener(ClickHandler(this, 6))
        findViewById<View>(R.id.ivInfo).setOnClickListener(DispatchClickListener(this, 6))
        findViewById<View>(R.id.pip_export).setOnClickListener(MultiClickListener(this, 7))
        findViewById<View>(R.id.pip_back).setOnClickListener(ViewClickHandler(this, 7))
    }

    /** Puts the same photos in the tapped template. */
    override fun onTemplateClick(template: TemplateItem?) {
        val item = template ?: return
        this.template.isSelected = false
        item.isSelected = true
        this.template = item
        templateList.adapter!!.notifyDataSetChanged()
        photoView!!.setTemplate(item, photos)
    }

    /** The sticker is on the picture: its strip closes. */
    fun onStickerSaved() {
        stickerPanel?.visibility = View.GONE
    }

    /** Hides the template strip. */
    fun hideTemplateList() {
        templateList.visibility = View.GONE
    }

    fun hideInfoPanel() {
        infoPanel?.visibility = View.GONE
    }

    /** Shows the template strip, rebound. */
    fun refreshLayout() {
        templateList.visibility = View.VISIBLE
        templateList.adapter!!.notifyDataSetChanged()
    }

    /** Closes the sticker strip and the info panel. */
    fun resetState() {
        stickerPanel?.visibility = View.GONE
        infoPanel?.visibility = View.GONE
    }

    /** Leaves the info panel alone on screen: the template and sticker strips close. */
    fun closeStrips() {
        templateList.visibility = View.GONE
        stickerPanel?.visibility = View.GONE
    }

    /** Fills the info panel with the template's id and photo count. */
    fun showTemplateInfo() {
        findViewById<TextView>(R.id.template_info).text = getString(R.string.template_info, template.id, template.layers.size)
    }

    companion object {
        @JvmField
        var pipCode = 0
    }
}
