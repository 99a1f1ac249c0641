package com.bramerel.edit.neweditor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanResultBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Animator listener shared by several screens; [type] selects what is done with [target]
 * (type 0: a [SaveFileHelper] or [PhotoSaver]).
 */
class PanelAnimatorListener(val target: Any, val type: Int) : AnimatorListenerAdapter() {

    /**
     * Type 0 completes the same deferred from cancel, end and repeat. complete() only takes effect
     * once, so whichever event comes first decides.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            0 -> {
                DebugLog.logAndSave("startSavingLoading-onAnimationCancel", true)
                savedFlow().complete(true)
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                savedFlow().complete(true)
                DebugLog.logAndSave("startSavingLoading-onAnimationEnd", true)
            }
            1 -> (target as ActivityDeepCleanResultBinding).cleaningLayout.gone()
            // Resumes the coroutine suspended on this animator, passing the animator as its
            // result; it is resumed only from onAnimationEnd.
            2 -> (target as CancellableContinuation<Animator>).resume(animation)
            // StarCheckView clears its own finished animators in its end listeners, so the other
            // types only pass the end on.
            else -> {
                super.onAnimationEnd(animation)
            }
        }
    }

    /** Type 0's deferred: the save screen's, from either of the two savers. */
    private fun savedFlow() = if (target is SaveFileHelper) target.resultFlow else (target as PhotoSaver).resultFlow

    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
            0 -> {
                DebugLog.logAndSave("startSavingLoading-onAnimationRepeat", true)
                savedFlow().complete(true)
            }
            else -> super.onAnimationRepeat(animation)
        }
    }
}
