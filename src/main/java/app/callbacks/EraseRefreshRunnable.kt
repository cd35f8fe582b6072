package app.callbacks

/**
 * Posted after an undo or redo. The step has already redrawn the erase view, so it carries nothing
 * to do.
 */
class EraseRefreshRunnable : Runnable {
    override fun run() {
    }
}
