package com.appsflyer

class PortraitLayoutTask(val first: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                // Portrait, after layout: the preview takes the picture's shape, as large as its frame
                // allows (a 120x80 picture in a 320x400 frame gives 320x213, centred).
                val activity = first as com.belralin.photocolloage.activities.PortraitActivity
                val frame = activity.contentView!!
                val picture = activity.portraitBitmap ?: com.belralin.photocolloage.activities.PortraitActivity.sourceBitmap
                if (picture != null && frame.width > 0 && frame.height > 0) {
                    val scale = minOf(frame.width / picture.width.toFloat(), frame.height / picture.height.toFloat())
                    activity.previewImage!!.layoutParams = android.widget.FrameLayout.LayoutParams(
                        (picture.width * scale).toInt(), (picture.height * scale).toInt(), android.view.Gravity.CENTER)
                }
            }
        }
    }
}
