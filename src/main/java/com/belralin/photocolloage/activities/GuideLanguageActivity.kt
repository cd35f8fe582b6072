/*
 * Lets the user pick an app language from a vertical list and, on confirm, applies and stores the
 * chosen code, clears the first_open flag, then replaces itself with the Home screen. The adapter
 * holds both the code list and the current selection, and confirm reads them only when the button
 * is pressed.
 */
package com.belralin.photocolloage.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LanguageAdapter
import app.callbacks.GuideLanguageCallback
import com.belralin.photocolloage.R
import com.belralin.photocolloage.utils.AppPrefs

class GuideLanguageActivity : AppCompatActivity() {
    lateinit var languageAdapter: LanguageAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_language)
        languageAdapter = LanguageAdapter(this)
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = languageAdapter
        findViewById<View>(R.id.confirmButton).setOnClickListener { confirm() }
    }

    /** Applies the picked language ("" = Auto, the system's), saves it and opens Home. */
    private fun confirm() {
        // The adapter's selected position indexes its own code list, so the code and what the list
        // shows as selected come from the same adapter state.
        val code = languageAdapter.languageCodes[languageAdapter.selectedPosition]
        GuideLanguageCallback(this, code).accept(true)
        AppPrefs.putString("app_language", code)
        AppPrefs.putBoolean("first_open", false)
        startActivity(Intent(this, HomeActivity::class.java))
        // finish removes this screen from the back stack, so pressing back on Home does not return
        // to the language list.
        finish()
    }

    companion object {
        @JvmField
        var initFlag = 0
    }
}
