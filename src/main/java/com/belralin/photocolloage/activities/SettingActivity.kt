/*
 * Shows the settings screen: the app version, the current language name and a set of rows that
 * open links, the store listing or other handlers. onCreate inflates the layout, fills the two
 * text views and attaches one listener per row; three rows go through openUrl, which hands a URI
 * to the system and falls back to a toast if no app takes it.
 */
package com.belralin.photocolloage.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.belralin.photocolloage.R
import app.binding.HeaderBinding
import app.callbacks.ClickHandler
import app.callbacks.DispatchClickListener
import app.callbacks.MultiClickListener
import app.util.AppUtils
import app.util.ToastUtils
import java.util.Locale

class SettingActivity : BaseActivity() {

    private lateinit var binding: HeaderBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = HeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stays empty when the package lookup fails, so the subtitle then shows nothing rather
        // than crashing.
        var versionName = ""
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        binding.subtitleText.text = versionName
        binding.logoImage.setOnClickListener { openUrl(this@SettingActivity, getString(R.string.privacy_link)) }
        binding.bottomLayout.setOnClickListener(ClickHandler(this, 3))
        // The market scheme asks an installed store app to show this package's page; without one,
        // openUrl shows its error toast.
        binding.headerLayout.setOnClickListener { openUrl(this@SettingActivity, "market://details?id=$packageName") }
        binding.contentLayout.setOnClickListener { openUrl(this@SettingActivity, getString(R.string.developer_link)) }
        val lang = AppUtils.getAppLanguage()
        // No saved language means the device language is used
        val text = if (TextUtils.isEmpty(lang)) getString(R.string.device_default) else Locale(lang).getDisplayLanguage(Locale(lang))
        binding.titleText.text = text
        binding.toolbarLayout.setOnClickListener { finish() }
        binding.footerLayout.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.supportLayout).setOnClickListener(MultiClickListener(this, 4))
        findViewById<View>(R.id.termsLayout).setOnClickListener(DispatchClickListener(this, 2))
    }

    /**
     * Catching Throwable also covers the case where no activity can handle the URI; the failing
     * URL is put into the error message.
     */
    fun openUrl(activity: SettingActivity, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        } catch (th: Throwable) {
            val message = String.format(Locale.ENGLISH, getString(R.string.error_open_url), url)
            ToastUtils.showMessageOnUiThread(this, message)
        }
    }

    companion object {
        @JvmField
        var initialValue = 0
    }
}
