/*
 * Listener for the preview animation: when it ends, it hides the collage preview at x, y unless
 * CollageDetailHelper.previewShowing is set, then clears that flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import android.animation.Animator
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import com.bramerel.edit.collage.CollageActivity

class PreViewAnimatorListener(private val activity: CollageActivity, private val x: Float,
                              private val y: Float) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        LogUtils.log("hidePreView preView ======", CollageDetailHelper.previewShowing)
        if (!CollageDetailHelper.previewShowing) CollageDetailHelper.hidePreView(activity, x, y)
        // Because the flag is cleared at every end, the next end hides the preview unless
        // something sets the flag again.
        CollageDetailHelper.previewShowing = false
    }
}
