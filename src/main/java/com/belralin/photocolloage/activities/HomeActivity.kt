package com.belralin.photocolloage.activities

import app.callbacks.MultiClickListener
import android.view.View
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ToolAdapter
import app.callbacks.ActivityCallbackHub
import app.callbacks.FeatureUriHandler
import app.callbacks.OpenCameraLambda
import app.callbacks.OpenCollageAction
import app.callbacks.PickedUriToEditor
import app.callbacks.ViewClickHandler
import app.util.LauncherWrapper
import com.belralin.photocolloage.R
import com.belralin.photocolloage.photoselector.CollagePhotoSelectorActivity
import com.belralin.photocolloage.photoselector.PhotoSelectorActivity
import com.belralin.photocolloage.templates.TemplatesMainActivity
import com.belralin.photocolloage.tools.Feature
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class HomeActivity : BaseActivity(), ToolAdapter.ToolListener {

    /**
     * The collage selector (1-9 photos). Its answer belongs to ActivityCallbackHub(this), which
     * checks the count and hands the uris to [LauncherWrapper.callback].
     */
    lateinit var selectMultiLauncher: LauncherWrapper<Unit?, List<Uri>>

    /** The one-photo selector: its callback gets the first picked uri. */
    lateinit var selectSingleLauncher: LauncherWrapper<Unit?, Uri>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_home)
        selectMultiLauncher = LauncherWrapper(registerForActivityResult(PickPhotos(CollagePhotoSelectorActivity::class.java), ActivityCallbackHub(this)::onActivityResult))
        selectSingleLauncher = LauncherWrapper(registerForActivityResult(PickPhotos(PhotoSelectorActivity::class.java)) { uris ->
            // A selector closed without a pick answers no uri, and nothing goes on.
            if (uris.isNotEmpty()) selectSingleLauncher.callback?.invoke(uris[0])
        })
        val tools = findViewById<RecyclerView>(R.id.recyclerView)
        tools.layoutManager = GridLayoutManager(this, 3)
        tools.adapter = ToolAdapter(this)
        findViewById<View>(R.id.settings_btn).setOnClickListener(MultiClickListener(this, 2))
        for (id in intArrayOf(R.id.templates_btn, R.id.gallery_btn, R.id.camera_btn, R.id.editor_btn)) {
            findViewById<View>(id).setOnClickListener(ViewClickHandler(this, 1))
        }
    }

    /** Picks 1-9 photos for a collage: a scrapbook when [scrapBook], else a grid collage. */
    fun startFreestyle(scrapBook: Boolean) {
        selectMultiLauncher.callback = OpenCollageAction(this, scrapBook)
        selectMultiLauncher.launcher.launch(null)
    }

    /** Picks one photo and hands it to [callback]. */
    fun pickPhoto(callback: (Uri) -> Unit) {
        selectSingleLauncher.callback = callback
        selectSingleLauncher.launcher.launch(null)
    }

    /** Starts [screen] for a photo picked here; openFrom tells it that its result goes back to Home. */
    fun startFromHome(screen: Class<out Activity>) {
        startActivity(Intent(this, screen).putExtra("openFrom", "openFromHome"))
    }

    override fun onToolSelected(featureType: Feature?) {
        pickPhoto(FeatureUriHandler(this, featureType))
    }

    /** Starts [selector]; an answer of RESULT_OK carries the picked uris as strings in extra photos. */
    class PickPhotos(private val selector: Class<out Activity>) : ActivityResultContract<Unit?, List<Uri>>() {
        override fun createIntent(context: Context, input: Unit?): Intent = Intent(context, selector)

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            if (resultCode != RESULT_OK) return emptyList()
            return intent?.getStringArrayListExtra("photos")?.map { Uri.parse(it) } ?: emptyList()
        }
    }

    /** gallery_btn after its interstitial (shown or not): a grid collage of 1-9 photos. */
    class GalleryAdCallback(private val activity: HomeActivity) : (Boolean) -> Unit {
        override fun invoke(shown: Boolean) {
            activity.startFreestyle(false)
        }
    }

    /** camera_btn after its interstitial (shown or not): the camera. */
    class CameraAdCallback(private val activity: HomeActivity) : (Boolean) -> Unit {
        override fun invoke(shown: Boolean) {
            OpenCameraLambda(activity).invoke()
        }
    }

    /** editor_btn after its interstitial (shown or not): one photo for the photo editor. */
    class EditorAdCallback(private val activity: HomeActivity) : (Boolean) -> Unit {
        override fun invoke(shown: Boolean) {
            activity.pickPhoto(PickedUriToEditor(activity))
        }
    }

    /** templates_btn: the templates open only when every asked permission is granted. */
    class PermissionListener(private val activity: HomeActivity) : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted()) {
                activity.startActivity(Intent(activity, TemplatesMainActivity::class.java))
            }
        }

        override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
            token.continuePermissionRequest()
        }
    }

    companion object {
        /** The longer side a picked photo is decoded to, at most; all six names are this one limit. */
        const val maxWidth = 1024f
        const val maxHeight = maxWidth
        const val maxImageWidth = maxWidth
        const val maxImageHeight = maxWidth
        const val targetWidth = maxWidth
        const val targetHeight = maxWidth

        @JvmField
        var homeCode = 0
    }
}
