package com.bramerel.edit.neweditor

import com.lanbetec.photoeditor.view.EditorTask
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog

/**
 * The saved-success view is hidden and onFinished runs both when the animation ends and when it is
 * cancelled.
 */
class SavedSuccessListener(
    val owner: SaveFileHelper,
    val onFinished: EditorTask
) : android.animation.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: android.animation.Animator) {
        owner.activityViewBinding.saveDoneLayout.hideView()
        onFinished.invoke()
    }

    override fun onAnimationCancel(animation: android.animation.Animator) {
        // Only a cancel is logged.
        DebugLog.logAndSave("showSavedSuccess-onAnimationCancel", true)
        owner.activityViewBinding.saveDoneLayout.hideView()
        onFinished.invoke()
    }
}
