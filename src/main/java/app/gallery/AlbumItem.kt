package app.gallery

import android.net.Uri

/** A folder of pictures (name, folder path, cover) or one picture (file name, file path, its Uri). */
class AlbumItem(@JvmField var name: String?, @JvmField var path: String?, @JvmField var coverUri: Uri?)
