/*
 * Listens to the animator that fake-drags the activity's pager away from oldPosition during a
 * slideshow, and closes the drag when the animation stops. A cancelled animation ends the drag at
 * once. A finished one queues work on the main thread through the activity's lifecycle scope. That
 * work ends the drag if it is still running, and stops the slideshow when the pager stayed on
 * oldPosition or when ending the drag threw.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewPagerActivityAnimatePagerTransitionClosure(
    private val activity: ViewPagerActivity,
    private val oldPosition: Int
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
        LogUtils.info(activity.tag + " onAnimationCancel")
        activity.binding.viewPager.endFakeDrag()
    }

    override fun onAnimationEnd(animator: Animator) {
        LogUtils.info(activity.tag + " anim_end")
        // Runs on Main because the pager must be touched on the UI thread, and the lifecycle scope
        // drops this work once the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Does nothing when the drag has already been ended, for example by onAnimationCancel.
            if (activity.binding.viewPager.isFakeDragging) {
                try {
                    LogUtils.info(activity.tag + " end_drag")
                    activity.binding.viewPager.endFakeDrag()
                    // The pager did not move on, so the slideshow has reached its end
                    if (activity.binding.viewPager.currentItem == oldPosition) {
                        LogUtils.info(activity.tag + " slide_end")
                        LogUtils.info(activity.tag + " slideshowEnded")
                        activity.stopSlideshow()
                    }
                } catch (e: Exception) {
                    LogUtils.info(activity.tag + " stop_slide")
                    activity.stopSlideshow()
                }
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {
        LogUtils.info(activity.tag + " onAnimationStart")
    }
}
