package com.appsflyer.internal

import app.util.ToastUtils
import com.belralin.photocolloage.R
import com.belralin.photocolloage.activities.HomeActivity
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

/** Home's templates button: a permission request Dexter could not make ends in a toast. */
open class if__2(val activity: HomeActivity) : PermissionRequestErrorListener {
    override fun onError(error: DexterError) {
        ToastUtils.showToastOnUiThread(activity, R.string.operation_failed_please_check_and_retry)
    }
}
