package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.util.ToastUtils
import com.belralin.photocolloage.R

/**
 * Asks for a rating. Rate opens the app's store page and records is_rated_2 in APP_EDITOR, so the
 * dialog is not offered again; later only closes it.
 */
class RateDialog(private val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rate)
        findViewById<View>(R.id.rate).setOnClickListener { rate() }
        findViewById<View>(R.id.later).setOnClickListener { dismiss() }
    }

    private fun rate() {
        activity.getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).edit().putBoolean("is_rated_2", true).apply()
        val url = "market://details?id=" + activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ToastUtils.showMessageOnUiThread(activity, activity.getString(R.string.error_open_url, url))
        }
        dismiss()
    }
}
