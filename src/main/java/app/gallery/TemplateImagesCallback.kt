/*
 * Takes the chosen image URIs and opens PIPActivity with the selected template, but only when
 * exactly expectedCount URIs arrive; otherwise it shows a toast naming the needed count. The URIs
 * are written into the template's layers in order. The intent extras then carry the layer count,
 * the frameImage flag, a template index and one path string per layer.
 */
package app.gallery

import android.content.Intent
import android.net.Uri
import com.belralin.photocolloage.R
import com.belralin.photocolloage.templates.PIPActivity
import com.belralin.photocolloage.templates.TemplateItem
import com.belralin.photocolloage.templates.TemplatesMainActivity
import app.util.ToastUtils

class TemplateImagesCallback(
    val expectedCount: Int,
    val activity: TemplatesMainActivity
) : (List<Uri>) -> Unit {

    override fun invoke(uris: List<Uri>) {
        if (uris.size == expectedCount) {
            val templateItemList = activity.templateItemList

            val templateItem: TemplateItem =
                templateItemList[activity.selectedTemplateIndex]

            var size = templateItem.layers.size


            // Caps the copy at the shorter list; layers past the last URI keep whatever uri they
            // already had.
            if (size > uris.size) {
                size = uris.size
            }

            val images: List<CollageImageInfo> = templateItem.layers

            for (i in 0 until size) {
                images[i].uri = uris[i]
            }

            val targetActivity =
                if (activity.frameImage) PIPActivity::class.java
                else PIPActivity::class.java

            val intent = Intent(activity, targetActivity)

            intent.putExtra("imageInTemplateCount", images.size)

            intent.putExtra("frameImage", activity.frameImage)
            // In mode 0 the index counts only templates with the same layer count. For example, if
            // 3-layer templates sit at list indices 2, 5 and 7 and the selected one is at 5, the
            // index sent is 1.
            if (activity.selectionMode == 0) {
                val sameCountTemplates = templateItemList.filter {
                    it.layers.size == images.size
                }

                intent.putExtra(
                    "selectedTemplateIndex", sameCountTemplates.indexOf(templateItem)
                )
            } else {
                // We have selected template
                intent.putExtra(
                    "selectedTemplateIndex", activity.selectedTemplateIndex
                )
            }

            val paths = ArrayList<String?>()
            for (imageInfo in images) {
                val path: Uri? = imageInfo.uri
                // An empty string keeps imagePaths aligned with the layers, one entry per layer.
                if (path == null) {
                    paths.add("")
                    continue
                }
                paths.add(path.toString())
            }

            intent.putExtra("imagePaths", paths)

            activity.startActivityForResult(intent, 0)
        } else {
            ToastUtils.showMessageOnUiThread(
                activity, activity.getString(
                    R.string.select_x_images,
                    expectedCount
                )
            )
        }
    }

}
