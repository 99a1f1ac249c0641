/*
 * Animator listener that acts only when an animation ends. Unless the hollow view is selected, it
 * hides its parent when that parent is a StoryFilterSelectorView. In either case it clears the
 * view's stored animator.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.animation.Animator
import android.view.View

class HideOnAnimationEndListener(private val target: StoryFilterSelectorView.HollowView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        val t = target

        if (!t.selected) {
            (target.parent as? StoryFilterSelectorView)?.visibility = View.GONE
        }
        target.animator = null
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
