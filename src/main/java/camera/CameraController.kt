package camera

import android.hardware.Camera

/**
 * Holds the one device camera the preview opens. Callers lock on the instance while they read and
 * write [parameters].
 */
class CameraController private constructor() {
    var camera: Camera? = null
    lateinit var parameters: Camera.Parameters

    /** Opens the default camera unless one is open already. */
    @Synchronized
    fun openCamera() {
        if (camera == null) {
            val opened = Camera.open() ?: return
            parameters = opened.parameters
            camera = opened
        }
    }

    @Synchronized
    fun releaseCamera() {
        camera?.release()
        camera = null
    }

    companion object {
        private val instance = CameraController()

        @JvmStatic
        fun getInstance(): CameraController = instance
    }
}
