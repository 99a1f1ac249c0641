/*
 * An image view that follows an upward drag and then either shrinks away toward a top corner or
 * springs back. On ACTION_DOWN, onTouchEvent records the start point. On each ACTION_MOVE that
 * follows an upward movement, it offsets, tilts and shrinks the view. On release or cancel, it
 * compares the upward offset with dismissThreshold and either notifies toMoveListener of dismissal
 * and starts the shrink animation, or resets every transform and calls onReset.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.ga.editor.basecommon.language.LanguageUtils
import utils.DensityUtils

class CustomImageView : AppCompatImageView {

    /**
     * Upward distance, in the same pixel units as translationY, that must be exceeded to dismiss;
     * it stays 0 until toMoveListener is assigned.
     */
    private var dismissThreshold = 0f
    /**
     * Acts as a flag: it becomes 1 once a move goes upward and is cleared only on a down event
     * from pointer id 0.
     */
    private var swipedUp: Int = 0
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var savedRotation: Float = 0f

    var toMoveListener: MoveListener? = null
        set(listener) {
            field = listener
            dismissThreshold = 200f
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, -1)

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        val viewHeight = measuredHeight
        val currentX = motionEvent.x
        val currentY = motionEvent.y
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                if (motionEvent.getPointerId(0) == 0) {
                    swipedUp = 0
                }
                downX = currentX
                downY = currentY
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Only an upward offset (negative translationY) can lead to dismissal; a drag that
                // ends below the start always resets.
                if (translationY < 0) {
                    // With a threshold of 200, a release at translationY -250 dismisses, while one
                    // at -150 resets.
                    if (Math.abs(translationY) > dismissThreshold) {
                        val dismissRange = translationY
                        toMoveListener?.onDismiss()
                        toMoveListener?.onDismissed()
                        // Shrink toward the top corner, mirrored for RTL layouts
                        if (LanguageUtils.isRtl(context)) {
                            // The pivot sits at the left edge in RTL layouts and at the right
                            // screen edge otherwise, so the scale-down collapses toward that top
                            // corner.
                            pivotX = 0f
                        } else {
                            pivotX = DensityUtils.getScreenWidth(context).toFloat()
                        }
                        pivotY = (DensityUtils.getStatusBarHeight(context) + DensityUtils.dpToPx(20f)).toFloat()
                        // Restores the tilt from the last move so the animation starts from the
                        // pose the user left.
                        rotation = savedRotation
                        val animatorSet = AnimatorSet()
                        // A single value makes the animator run from the current scale down to
                        // 0.05.
                        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", *ZERO_FIVE)
                        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", *ZERO_FIVE)
                        scaleY.duration = 200L
                        animatorSet.play(scaleX).with(scaleY)
                        animatorSet.addListener(ImageViewAnimationListener(this))
                        animatorSet.start()
                    } else {
                        translationX = 0f
                        translationY = 0f
                        rotation = 0f
                        scaleX = 1.0f
                        scaleY = 1.0f
                        toMoveListener?.onReset()
                    }
                } else {
                    translationX = 0f
                    translationY = 0f
                    rotation = 0f
                    scaleX = 1.0f
                    scaleY = 1.0f
                    toMoveListener?.onReset()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Event coordinates are local to the view, which moves with its translation, so
                // the offset from the down point is the finger's movement since the last frame and
                // is added to the current translation.
                val deltaDownX = currentX - downX
                val deltaDownY = currentY - downY
                if (deltaDownY < 0) {
                    swipedUp = 1
                }
                // Follow the finger only once the drag has gone upward
                if (swipedUp > 0) {
                    val newX = translationX + deltaDownX
                    val newY = translationY + deltaDownY
                    translationX = newX
                    translationY = newY
                    if (LanguageUtils.isRtl(context)) {
                        // The tilt grows with upward distance and is capped at one view height:
                        // with a height of 1000 and newY of -500, the rotation is 22.5 degrees, or
                        // -22.5 in RTL.
                        rotation = (Math.min(-newY, 1.0f * viewHeight) / viewHeight) * -45
                    } else {
                        rotation = (Math.min(-newY, 1.0f * viewHeight) / viewHeight) * 45
                    }
                    savedRotation = rotation
                    // The shrink is proportional to vertical distance with a floor of 0.8: a
                    // height of 1000 and newY of -100 give a scale of 0.9.
                    val scale = Math.max(1.0f - Math.abs(newY) / viewHeight, 0.8f)
                    scaleX = 1.0f * scale
                    scaleY = 1.0f * scale
                    val moveOut = Math.abs(translationY)
                    toMoveListener?.onMove(moveOut, translationY)
                }
            }
        }
        // Every event is consumed so that the whole gesture keeps coming to this view.
        return true
    }

    interface MoveListener {

        fun onPress()

        fun onMove(moveOut: Float, dismissRange: Float)

        fun onDismiss()

        fun onDismissed()

        fun onReset()
    }

    companion object {

        private val ZERO_FIVE = floatArrayOf(0.05f)
    }
}
