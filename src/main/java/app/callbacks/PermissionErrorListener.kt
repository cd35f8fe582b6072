/*
 * Reports any Dexter permission request error for CameraActivity as one fixed message on the UI
 * thread. The DexterError, even when null, is not examined.
 */
package app.callbacks

import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.belralin.photocolloage.activities.CameraActivity
import app.util.ToastUtils

class PermissionErrorListener(
    private val activity: CameraActivity,
) : PermissionRequestErrorListener {

    override fun onError(dexterError: DexterError?) {
        ToastUtils.showMessageOnUiThread(activity, "Error !! ")
    }
}
