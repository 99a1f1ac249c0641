package listeners

import android.animation.ValueAnimator
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Animates an editor panel from the animator's Float value. Kind 2 slides the view (a [View]):
 * the value times its measured height is its downward offset, so 1 to 0 slides it up into place.
 * Kind 1 fades a panel binding's root (a [ViewBinding]): the value is its alpha.
 */
class ViewTargetUpdateListener(private val target: Any, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        when (kind) {
            2 -> {
                val view = target as View
                view.translationY = value * view.measuredHeight
            }
            else -> (target as ViewBinding).root.alpha = value
        }
    }
}
