package com.lanbetec.photoeditor.view

/**
 * Receives the outcome of applying an edit: [success] and an optional result (null when there is
 * none). app.dispatch6 MiscTaskRunnable kind 23 reports success with no result; nothing in the tree
 * constructs that kind.
 */
fun interface ApplyResultCallback {
    fun invoke(success: Boolean, result: Any?)
}
