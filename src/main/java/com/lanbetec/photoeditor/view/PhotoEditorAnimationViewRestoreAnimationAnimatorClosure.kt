/*
 * Function object that redraws the given animation view whenever it is invoked.
 */
package com.lanbetec.photoeditor.view

internal class PhotoEditorAnimationViewRestoreAnimationAnimatorClosure(private val view: PhotoEditorAnimationView) : Function0<Unit> {
    override fun invoke() {
        view.invalidate()
    }
}
