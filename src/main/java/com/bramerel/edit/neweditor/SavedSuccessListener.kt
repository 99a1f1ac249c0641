/*
 * Watches the saved-success animation and, when it stops, hides the owner's save-done layout and
 * then runs the given task.
 */
package com.bramerel.edit.neweditor

import com.lanbetec.photoeditor.view.EditorTask
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog

/**
 * The saved-success view is hidden and onFinished runs once, whether the animation ends or is
 * cancelled.
 */
class SavedSuccessListener(
    val owner: SaveFileHelper,
    val onFinished: EditorTask
) : android.animation.AnimatorListenerAdapter() {
    /**
     * Android calls onAnimationEnd after onAnimationCancel when an animator is cancelled, so this
     * flag keeps the work from running twice.
     */
    private var finished = false

    override fun onAnimationStart(animation: android.animation.Animator) {
        // This is reset on each start so the same listener can serve a restarted animation.
        finished = false
    }

    override fun onAnimationEnd(animator: android.animation.Animator) {
        if (finished) return
        finished = true
        owner.activityViewBinding.saveDoneLayout.hideView()
        onFinished.invoke()
    }

    override fun onAnimationCancel(animation: android.animation.Animator) {
        // The log line comes before the guard, so every cancel is recorded even if the work has
        // already run.
        DebugLog.logAndSave("showSavedSuccess-onAnimationCancel", true)
        if (finished) return
        finished = true
        owner.activityViewBinding.saveDoneLayout.hideView()
        onFinished.invoke()
    }
}
