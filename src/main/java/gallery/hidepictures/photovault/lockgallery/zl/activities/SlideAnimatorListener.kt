/*
 * Drives the detail activity's view pager at the end of a slide animation. When the animation
 * ends, a runnable is posted to a Handler. That runnable calls p() on the pager only if z()
 * returns true, then reports the slide end with the constructor flag, but only if the pager sits
 * on targetItem. Any exception in that step stops the slideshow and is recorded in Crashlytics. A
 * cancelled animation calls p() right away instead.
 */
package gallery.hidepictures.photovault.lockgallery.zl.activities

import android.animation.Animator
import android.os.Handler
import gallery.hidepictures.photovault.lockgallery.Ids
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyViewPager
import gallery.hidepictures.photovault.lockgallery.zl.utils.DebugLog
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SlideAnimatorListener internal constructor(
    private val activity: PrivateRecycleDetailActivity,
    private val targetItem: Int,
    private val flag: Boolean
) : Animator.AnimatorListener {

    // Finishes the fake drag after the slide animation and reports the slide end if the pager reached the target item
    private class SlideEndRunnable(
        private val listener: SlideAnimatorListener
    ) : Runnable {

        override fun run() {
            val myViewPager = listener.activity.findCachedViewById(Ids.view_pager) as MyViewPager
            // When z() returns false nothing happens at all: no p() call, no slide-end report and
            // no slideshow stop.
            if (myViewPager.z()) {
                try {
                    DebugLog.log(listener.activity.logTag + " end_drag")
                    (listener.activity.findCachedViewById(Ids.view_pager) as MyViewPager).p()
                    // Any other current item skips onSlideEnd silently, for example item 3 when
                    // targetItem is 4.
                    if ((listener.activity.findCachedViewById(Ids.view_pager) as MyViewPager)
                            .currentItem == listener.targetItem
                    ) {
                        DebugLog.log(listener.activity.logTag + " slide_end")
                        listener.activity.onSlideEnd(listener.flag)
                    }
                } catch (e: Exception) {
                    DebugLog.log(listener.activity.logTag + " stop_slide")
                    listener.activity.stopSlideshow()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    override fun onAnimationRepeat(paramsAnimator: Animator) {
    }

    override fun onAnimationStart(paramsAnimator: Animator) {
        DebugLog.log(this.activity.logTag + " onAnimationStart")
    }

    override fun onAnimationEnd(paramsAnimator: Animator) {
        DebugLog.log(this.activity.logTag + " anim_end")
        // Handler() with no arguments binds to the calling thread's Looper, so this check runs on
        // a later message-loop pass, after onAnimationEnd has returned.
        Handler().post(SlideEndRunnable(this))
    }

    override fun onAnimationCancel(paramsAnimator: Animator) {
        DebugLog.log(this.activity.logTag + " onAnimationCancel")
        (this.activity.findCachedViewById(Ids.view_pager) as MyViewPager).p()
    }


}
