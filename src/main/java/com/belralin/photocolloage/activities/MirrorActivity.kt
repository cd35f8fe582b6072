package com.belralin.photocolloage.activities

/** Skeleton of part 10's mirror screen (it reads BitmapHolder.bitmap), so that the editor's main strip compiles. */
class MirrorActivity : BaseActivity() {
    // Integrator: read by FinishOnClickListener.
    companion object {
        @JvmField
        var mirrorCode = 0
    }
}
