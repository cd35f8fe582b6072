package com.belralin.photocolloage.templates

import androidx.appcompat.app.AppCompatActivity

/** Skeleton: part 12 makes this screen work; here only the members Home's files use. */
class CustomGalleryActivity : AppCompatActivity()
