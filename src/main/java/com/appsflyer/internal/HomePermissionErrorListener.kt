package com.appsflyer.internal

import android.graphics.Bitmap
import app.util.ToastUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.HomeActivity
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

/**
 * Home's templates button: a permission request Dexter could not make ends in a toast. The
 * editor also uses it, with no activity, as the receiver of the picture it hands back for saving.
 */
open class HomePermissionErrorListener(val activity: HomeActivity?) : PermissionRequestErrorListener {
    constructor() : this(null)

    override fun onError(error: DexterError) {
        ToastUtils.showToastOnUiThread(activity!!, R.string.operation_failed_please_check_and_retry)
    }

    /** Receives the picture the editor hands back for saving. */
    open fun onBitmap(bitmap: Bitmap) {}
}
