/*
 * Starts a one-time animation on bg and view once the size stored in bg reaches the threshold. The
 * AnimatorSet is kept on bg, so calls made while it is running start nothing new.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import animation.DispatchingUpdateListener
import appcontext.AppContextHolder
class UpdateSizeAnimationAction(private val bg:GradientBgHelper,private val view: View):()->Unit{
    override fun invoke() {
        // only animate once the found size reaches 500 MB
        if (bg.size >= 500 * 1024 * 1024L) {
            if (bg.animatorSet?.isRunning == true) {
                AppContextHolder.get()
            } else {
                if (null == bg.animator) {
                    AppContextHolder.get()

                    // This animator has no listeners, so it only delays the 300 ms part by one
                    // second, giving 1300 ms in all.
                    val startAnimator =
                        ValueAnimator.ofFloat(0f, 1f).setDuration(1000)
                    val endAnimator =
                        ValueAnimator.ofFloat(0f, 1f).setDuration(300)

                    // Only the closing animator reports progress and its end, through listeners
                    // that receive bg and view.
                    endAnimator.addUpdateListener(
                       DispatchingUpdateListener(1,bg,view)
                    )
                    endAnimator.addListener(GradientAnimatorListener(bg,view))

                    bg.animatorSet = AnimatorSet()
                    bg.animatorSet?.playSequentially(/* items = */ startAnimator, endAnimator)

                    bg.animatorSet?.start()
                }
            }
        }
    }
}
