package com.belralin.photocolloage.photoselector

import androidx.appcompat.app.AppCompatActivity

/** Skeleton: part 04 makes this screen work; here only the members Home's files use. */
class CollagePhotoSelectorActivity : AppCompatActivity()
