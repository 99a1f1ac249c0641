/*
 * Slide listener that sets translationY to (1 - v) times the measured height of another view: at v
 * = 0 the target sits a full height lower, and at v = 1 it is back at 0.
 */
package photo.crop

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import kotlin.jvm.internal.Ref

/**
 * Slide animation that sets a view's translationY from the animated value, scaled by the
 * measured height of another view.
 */
class MultiUpdateListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            // Kind 1 needs an ActivityEditorBinding target and a non-null ObjectRef element; any
            // other kind needs a FrameLayout target and a View payload, or the casts throw.
            KIND_FILTER -> (target as ActivityEditorBinding).rlFilter.translationY =
                (1 - animator.animatedValue as Float) *
                    (payload as Ref.ObjectRef<ConstraintLayout?>).element!!.measuredHeight

            else -> (target as FrameLayout).translationY =
                (1 - animator.animatedValue as Float) * (payload as View).measuredHeight
        }
    }

    private companion object {
        const val KIND_FILTER = 1
    }
}
