/*
 * Finishes a HollowView's animation. When the view is not selected, its StoryFilterSelectorView
 * parent is hidden, and the view's animator reference is cleared in either case.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.animation.Animator
import android.view.View

class SelectorAnimatorListener(val view: StoryFilterSelectorView.HollowView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A parent of any other type is left visible.
        if (!view.selected) {
            (view.parent as? StoryFilterSelectorView)?.visibility = View.GONE
        }
        view.animator = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
