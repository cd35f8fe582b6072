package com.belralin.photocolloage.activities

/**
 * Skeleton of Part 03's share screen (ShareActivity.kt, still excluded from the build), so that the
 * collage's save can start it. Delete this file when ShareActivity.kt joins the build.
 */
class ShareActivity : BaseActivity()
