/*
 * Shows the language list through LanguageAdapter in a vertical RecyclerView. The apply button
 * reads the code at the adapter's selected position, runs SetLanguageCallback with it, stores it
 * in AppPrefs under "app_language" and closes the screen. The back button closes the screen
 * without applying or saving anything.
 */
package com.belralin.photocolloage.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LanguageAdapter
import app.callbacks.SetLanguageCallback
import com.belralin.photocolloage.R
import com.belralin.photocolloage.utils.AppPrefs

/** Settings' language row: pick a language ("" = Auto, the system's) and apply it. */
class SetLanguageActivity : BaseActivity() {
    lateinit var languageAdapter: LanguageAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_set_language)
        languageAdapter = LanguageAdapter(this)
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = languageAdapter
        findViewById<View>(R.id.applyButton).setOnClickListener { apply() }
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }
    }

    /** Applies the picked language, saves it for Settings and the next start, and closes. */
    private fun apply() {
        // The code is taken straight from the adapter's selection, so the empty code (Auto) is
        // applied and saved the same way as any other code.
        val code = languageAdapter.languageCodes[languageAdapter.selectedPosition]
        SetLanguageCallback(this, code).accept(true)
        AppPrefs.putString("app_language", code)
        finish()
    }

    companion object {
        @JvmField
        var initFlag = 0
    }
}
