/*
 * Touch handler for the camera screen that acts on ACTION_DOWN only. It moves the flash button to
 * the touch point and posts ActivityUiTask to run a second later. It then turns the touch into a
 * camera focus area and starts autofocus with CameraActivity.FocusCallback. The camera work runs
 * while holding the CameraController singleton's lock, so the parameters are read, changed and
 * written back without interleaving with other users of the same controller. Every event,
 * including moves and ups, is consumed.
 */
package app.callbacks

import android.graphics.Rect
import android.hardware.Camera
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import camera.CameraController
import com.belralin.photocolloage.activities.CameraActivity

class CameraTouchFocusListener(
    val activity: CameraActivity
) : View.OnTouchListener {

    override fun onTouch(
        view: View?,
        motionEvent: MotionEvent
    ): Boolean {

        if (
            motionEvent.actionMasked ==
            MotionEvent.ACTION_DOWN
        ) {

            // Touch position as fractions of the camera view. Example: a touch at (250, 500) on a
            // 1000x2000 view gives xPercent 0.25 and yPercent 0.25.
            val xPercent =
                motionEvent.x /
                        activity.binding.cameraView.width

            val yPercent =
                motionEvent.y /
                        activity.binding.cameraView.height

            val layoutParams =
                activity.binding.flashButton
                    .layoutParams
                        as ConstraintLayout.LayoutParams

            // The margins put the button's top-left corner touchOffset pixels up and left of the
            // touch point.
            layoutParams.topMargin =
                motionEvent.y.toInt() -
                        activity.touchOffset

            layoutParams.leftMargin =
                motionEvent.x.toInt() -
                        activity.touchOffset

            activity.binding.flashButton.visibility =
                View.VISIBLE

            activity.binding.flashButton.postDelayed(
                androidx.activity.ActivityUiTask(activity, 5),
                1000L
            )

            val callback =
                CameraActivity.FocusCallback(activity)

            val cameraController =
                CameraController.getInstance()

            synchronized(cameraController) {

                // With no open camera the touch still moves the button, but focusing is skipped.
                cameraController.camera?.let { camera ->

                    cameraController.parameters =
                        camera.parameters

                    // Devices that report no metering areas get plain autofocus with no area set.
                    if (
                        cameraController.parameters
                            .maxNumMeteringAreas > 0
                    ) {

                        // Focus areas span -1000..1000 and the sensor is rotated
                        // against the screen: touch y gives the area's x.
                        var left =
                            (
                                    yPercent * 2000f -
                                            1000f
                                    )
                                .toInt()

                        // Worked example with xPercent 0.25 and yPercent 0.25: left becomes -500
                        // and top becomes 500. After the size shift the rectangle is left -700,
                        // top 300, right -500, bottom 500.
                        var top =
                            (
                                    (1f - xPercent) * 2000f -
                                            1000f
                                    )
                                .toInt()

                        val size =
                            200

                        left -= size
                        top -= size

                        var right =
                            left + size

                        var bottom =
                            top + size

                        // Clamps the edges into the -1000..1000 range that Camera.Area coordinates
                        // use.
                        if (left < -1000)
                            left = -1000

                        if (top < -1000)
                            top = -1000

                        if (right > 1000)
                            right = 1000

                        if (bottom > 1000)
                            bottom = 1000

                        val areaList =
                            ArrayList<Camera.Area>()

                        // The single area gets weight 800, within Camera.Area's allowed weight
                        // range of 1 to 1000.
                        areaList.add(
                            Camera.Area(
                                Rect(
                                    left,
                                    top,
                                    right,
                                    bottom
                                ),
                                800
                            )
                        )

                        try {

                            // Any focus run in progress is cancelled before the mode and areas
                            // change.
                            camera.cancelAutoFocus()

                            cameraController.parameters
                                .focusMode =
                                Camera.Parameters
                                    .FOCUS_MODE_AUTO

                            cameraController.parameters
                                .apply {
                                    this.focusAreas =
                                        areaList
                                }

                            // Changes to a Parameters object take effect only after they are
                            // written back to the camera.
                            camera.parameters =
                                cameraController.parameters

                            camera.autoFocus(
                                callback
                            )

                        } catch (e: Exception) {
                        }

                    } else {

                        // Exceptions from the camera calls are dropped, so the handler still
                        // returns and consumes the touch.
                        try {

                            camera.autoFocus(
                                callback
                            )

                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        return true
    }
}
