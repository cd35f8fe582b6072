package app.dialog.picker

/** The square and splash dialog is one dialog under two names. */
typealias BrushDialogFragment = SplashSquareDialog
