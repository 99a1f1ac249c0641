/*
 * Swaps a finished Lottie badge animation for the static trash icon: the animation view is stopped
 * and hidden, and the icon view is shown in its place.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView

import gallery.hidepictures.photovault.lockgallery.R

class BadgeAnimationEndListener(
    private val animationView: LottieAnimationView,
    private val iconView: ImageView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animationView.cancelAnimation()
        // Removing every listener also detaches this one, so it cannot fire again on later runs.
        animationView.removeAllAnimatorListeners()
        animationView.setVisibility(View.GONE)
        iconView.setImageResource(R.drawable.icons_trash)
        iconView.setVisibility(View.VISIBLE)
    }
}
