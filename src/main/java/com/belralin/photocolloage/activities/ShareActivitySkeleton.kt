package com.belralin.photocolloage.activities

/**
 * Skeleton of part 03's share screen, so that the editor's save compiles while ShareActivity.kt is
 * still excluded. Delete this file when ShareActivity.kt joins the build.
 */
class ShareActivity : BaseActivity()
