package com.belralin.photocolloage.activities

import androidx.appcompat.app.AppCompatActivity

/** Skeleton: part 11 makes this screen work; here only the members Home's files use. */
class CameraActivity : AppCompatActivity()
