package transform

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Hides the crop frame while the picture turns and shows it again when the turn stops. */
class HiddenListener(private val item: CropItem) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        item.hideFrame = true
        item.cropView.invalidate()
    }

    override fun onAnimationEnd(animation: Animator) {
        item.hideFrame = false
        item.cropView.invalidate()
    }

    override fun onAnimationCancel(animation: Animator) {
        item.hideFrame = false
        item.cropView.invalidate()
    }
}
