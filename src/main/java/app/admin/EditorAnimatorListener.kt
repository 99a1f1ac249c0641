/*
 * Applies each animation frame's Float value to one of three targets, picked by kind.
 */
package app.admin

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding

class EditorAnimatorListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {

            // CurvePanelView
            0 -> {
                (target as CurvePanelView).scale = valueAnimator.animatedValue as Float
                target.invalidate()
            }

            1 -> {
                (target as ActivityEditorBinding).apply {
                    val fraction = valueAnimator.animatedValue as Float
                    // A fraction of 1 leaves both bars in place and 0 moves each fully off its
                    // edge. For example, a 120 px bottom bar at 0.25 sits 90 px down, while the
                    // top bar rises by three quarters of its height.
                    bottomBar.translationY = (1 - fraction) * bottomBar.measuredHeight
                    topBar.translationY = (fraction - 1) * topBar.measuredHeight
                }
            }

            // ExoPlayer
            else -> {
                (target as com.google.android.exoplayer2.ui.b_2).apply {
                    F = valueAnimator.animatedValue as Float
                    invalidate(a)
                }
            }
        }
    }
}
