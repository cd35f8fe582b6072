/*
 * In-camera screen: once Dexter grants the camera permission, the preview resumes, while a denial
 * shows a toast and closes the screen. Five FilterAdapters, one per tab, share this activity as
 * their selection listener. A tab switch only swaps which adapter the list shows, so each list
 * keeps its own choice. Any selection joins all five chosen configs into one string for the
 * preview. Capture shows a progress dialog that cannot be cancelled and hands the shot to
 * CameraCaptureCallback, while onResume and onPause keep the camera view in step with the
 * activity.
 */
package com.belralin.photocolloage.activities

import android.Manifest
import android.app.Dialog
import android.hardware.Camera
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CameraBinding
import app.callbacks.ActivityClickHandler
import app.callbacks.CameraCaptureCallback
import app.callbacks.CameraTouchFocusListener
import app.callbacks.PermissionErrorListener
import app.filter.FilterAdapter
import app.filter.FilterPresets
import app.model.FilterInfo
import com.belralin.photocolloage.R
import com.google.android.material.tabs.TabLayout
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/** Square photo with the in-app camera: a live preview, five effect lists, tap to focus. */
class CameraActivity : BaseActivity(), FilterAdapter.OnFilterSelectedListener {
    /**
     * Set first thing in onCreate; reading it earlier throws.
     */
    lateinit var binding: CameraBinding

    /** Half the focus marker's size, so the marker centres on the touch. */
    var touchOffset = 0

    /**
     * Not cancelable, so back cannot close it while a shot is being taken.
     */
    var progressDialog: Dialog? = null

    // One effect list each; the capture sends each one's choice under its key (skin 0 .. lip 4).
    var skinFilter: FilterAdapter? = null
    var eyeFilter: FilterAdapter? = null
    var faceFilter: FilterAdapter? = null
    var noseFilter: FilterAdapter? = null
    var lipFilter: FilterAdapter? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = CameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A marker dimension of 60 px gives an offset of 30.
        touchOffset = resources.getDimensionPixelSize(R.dimen.focus_marker_size) / 2
        progressDialog = Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }

        // onResume also resumes the camera view, so a grant that arrives after the first resume
        // resumes it again.
        Dexter.withContext(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    binding.cameraView.onResume()
                }

                // A denial ends the screen, since there is no preview without the camera.
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    Toast.makeText(this@CameraActivity, R.string.camera_permission_denied, Toast.LENGTH_SHORT).show()
                    finish()
                }

                // No explanation is shown; the request simply goes on.
                override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            })
            .withErrorListener(PermissionErrorListener(this))
            .check()

        skinFilter = FilterAdapter(this, this, FilterPresets.getPresets())
        eyeFilter = FilterAdapter(this, this, FilterPresets.getLightPresets())
        faceFilter = FilterAdapter(this, this, FilterPresets.getDustPresets())
        noseFilter = FilterAdapter(this, this, FilterPresets.getGradientPresets())
        lipFilter = FilterAdapter(this, this, FilterPresets.getMaskPresets())
        // The order matches the tab titles below, so a tab position indexes both: position 2 shows
        // faceFilter with the dust presets.
        val lists = listOf(skinFilter, eyeFilter, faceFilter, noseFilter, lipFilter)
        binding.effectList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.effectList.adapter = skinFilter
        for (title in intArrayOf(R.string.effect_filter, R.string.effect_light, R.string.effect_dust,
                R.string.effect_gradient, R.string.effect_mask)) {
            binding.modeTabs.addTab(binding.modeTabs.newTab().setText(title))
        }
        binding.modeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only the adapter changes; the other lists keep their selected positions.
                binding.effectList.adapter = lists[tab.position]
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.cameraView.setOnTouchListener(CameraTouchFocusListener(this))
        binding.switchButton.setOnClickListener(ActivityClickHandler(this, 0))
        // The dialog is shown before takeShot, so it covers the whole capture.
        binding.captureButton.setOnClickListener {
            progressDialog!!.show()
            binding.cameraView.takeShot(CameraCaptureCallback(this))
        }
    }

    override fun onResume() {
        super.onResume()
        binding.cameraView.onResume()
    }

    /**
     * The camera view pauses before super.onPause, in the reverse order of onResume.
     */
    override fun onPause() {
        binding.cameraView.onPause()
        super.onPause()
    }

    /** The preview takes the five chosen rules, each followed by a space, as the result screen does. */
    override fun onFilterSelected(f: FilterInfo?) {
        // Every config gets a trailing space, empty ones included: the choices "a", "b", "", "d"
        // and "e" give "a b  d e ". Each adapter must be non-null, which onCreate ensures.
        binding.cameraView.setFilterWithConfig(
            listOf(skinFilter, eyeFilter, faceFilter, noseFilter, lipFilter)
                .joinToString("") { it!!.filterEffects[it.selectedPosition].config + " " }
        )
    }

    /** The touch-to-focus request's answer: the marker hides on its own timer, so nothing is left to do. */
    class FocusCallback(val activity: CameraActivity) : Camera.AutoFocusCallback {
        override fun onAutoFocus(success: Boolean, camera: Camera?) {}
    }
}
