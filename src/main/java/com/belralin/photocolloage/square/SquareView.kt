package com.belralin.photocolloage.square

import com.belralin.photocolloage.editor.SplashSquareView

/** The dialog's shape view, named as its callers name it. */
typealias SquareView = SplashSquareView
