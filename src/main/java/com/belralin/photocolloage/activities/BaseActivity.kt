/*
 * Base screen with an optional progress HUD that subclasses create; hideProgress ignores null and
 * dismisses only while showing.
 */
package com.belralin.photocolloage.activities

import androidx.appcompat.app.AppCompatActivity
import com.kaopiz.kprogresshud.KProgressHUD

open class BaseActivity : AppCompatActivity() {
    var progressHud: KProgressHUD? = null

    /** Dismisses the screen's progress, if shown. */
    fun hideProgress() {
        progressHud?.let { if (it.isShowing) it.dismiss() }
    }
}
