package com.belralin.photocolloage.activities

/** Skeleton of Part 10's mirror screen: only what DialogActionListener (kind 1) names. */
class MirrorActivity : BaseActivity() {
    inner class ProcessTask {
        fun execute() {}
    }
}
