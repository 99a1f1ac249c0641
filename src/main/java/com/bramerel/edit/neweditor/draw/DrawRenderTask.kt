package com.bramerel.edit.neweditor.draw

/**
 * A draw-render job that MultiTaskRunnable kind 7 runs unless it was [cancelled]. Nothing constructs
 * that kind; no job of this kind exists yet, so the work itself is left to a subclass.
 */
abstract class DrawRenderTask {
    /** Set when the job is no longer wanted; a cancelled job is skipped, not run late. */
    @Volatile
    var cancelled: Boolean = false

    /** Does the render work. */
    abstract fun execute()
}
