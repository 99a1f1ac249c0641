/*
 * Folds its content in and out by measuring to a fraction of the content's size: 0 collapsed, 1
 * expanded, anything between while moving. Every fraction passes through setExpansion, which
 * derives the state, sets visibility, notifies listeners and requests a layout; onMeasure then
 * shrinks the measured size to match. animateTo drives setExpansion from a ValueAnimator and keeps
 * it in animator so a new move, or detaching, can cancel it. The saved state keeps only whether
 * the layout is expanded, never a midway fraction.
 */
package phone.cleaner.framework.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * A layout that folds its content in and out: while collapsed it measures to nothing, while
 * expanded to its content, and in between to a fraction of it (vertically by default). The
 * change is animated unless asked otherwise.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Told of every step of an expansion. */
    interface OnExpansionListener {
        fun onExpansionUpdate(expansionFraction: Float, state: Int) {}
    }

    /** Told when the layout settles or starts to move. */
    interface OnStateListener {
        fun onStateChanged(state: Int) {}
    }

    var duration: Long = DEFAULT_DURATION
    var interpolator: Interpolator = DecelerateInterpolator()
    /**
     * Clamped to 0..1; it scales how far the children are shifted along with the fold, and 0
     * leaves them in place.
     */
    var parallax: Float = 1f
        set(value) {
            field = value.coerceIn(0f, 1f)
        }

    /** [LinearLayout.VERTICAL] or [LinearLayout.HORIZONTAL]. */
    var orientation: Int = LinearLayout.VERTICAL

    var expansion: Float = 0f
        private set

    var state: Int = COLLAPSED
        private set

    var expansionListener: OnExpansionListener? = null
    var stateListener: OnStateListener? = null

    private var animator: ValueAnimator? = null

    /**
     * EXPANDING counts as expanded, so toggle during an expansion collapses, and setExpanded(true)
     * during one is ignored.
     */
    val isExpanded: Boolean
        get() = state == EXPANDING || state == EXPANDED

    fun toggle(animate: Boolean = true) {
        if (isExpanded) collapse(animate) else expand(animate)
    }

    fun expand(animate: Boolean = true) = setExpanded(true, animate)

    fun collapse(animate: Boolean = true) = setExpanded(false, animate)

    fun setExpanded(expand: Boolean, animate: Boolean = true) {
        // Already at, or heading to, the requested side: nothing to do.
        if (expand == isExpanded) return
        val target = if (expand) 1f else 0f
        if (animate) animateTo(target) else setExpansion(target)
    }

    fun setOnExpansionListener(listener: OnExpansionListener?) {
        expansionListener = listener
    }

    fun setOnStateListener(listener: OnStateListener?) {
        stateListener = listener
    }

    /** Sets the fraction (0 collapsed, 1 expanded) at once. */
    fun setExpansion(value: Float) {
        val fraction = value.coerceIn(0f, 1f)
        // A settled end value with no animation running changes nothing. While an animator is set,
        // every value passes, so the final frame still updates state and listeners.
        if (fraction == expansion && (fraction == 0f || fraction == 1f) && animator == null) return
        val delta = fraction - expansion
        // Examples: 0.4 after 0.6 gives COLLAPSING; 0.4 after 0.2 gives EXPANDING; an equal midway
        // value keeps the current state.
        val newState = when {
            fraction == 0f -> COLLAPSED
            fraction == 1f -> EXPANDED
            delta < 0 -> COLLAPSING
            delta > 0 -> EXPANDING
            else -> state
        }
        visibility = if (newState == COLLAPSED) View.GONE else View.VISIBLE
        val changed = newState != state
        state = newState
        expansion = fraction
        requestLayout()
        expansionListener?.onExpansionUpdate(fraction, newState)
        if (changed) stateListener?.onStateChanged(newState)
    }

    private fun animateTo(target: Float) {
        // Starts from the current fraction, so reversing mid-way continues smoothly from where the
        // layout stands.
        animator?.cancel()
        val anim = ValueAnimator.ofFloat(expansion, target)
        anim.interpolator = interpolator
        anim.duration = duration
        anim.addUpdateListener { setExpansion(it.animatedValue as Float) }
        anim.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false
            override fun onAnimationStart(animation: Animator) {
                state = if (target == 0f) COLLAPSING else EXPANDING
                visibility = View.VISIBLE
                stateListener?.onStateChanged(state)
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // Only the current animator is cleared; an older one that was cancelled and
                // replaced must not clear its successor.
                if (animator === animation) animator = null
                // A cancelled run leaves the state where its last frame put it. With animator
                // cleared, setExpansion may return early on an already reached target, so the
                // listener is called here directly.
                if (!cancelled) {
                    state = if (target == 0f) COLLAPSED else EXPANDED
                    setExpansion(target)
                    stateListener?.onStateChanged(state)
                }
            }
        })
        animator = anim
        anim.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        val size = if (orientation == LinearLayout.HORIZONTAL) width else height
        visibility = if (expansion == 0f && size == 0) View.GONE else View.VISIBLE
        // Example: a measured height of 200 at expansion 0.25 gives a delta of 200 - 50 = 150, so
        // the layout measures 50 tall, and with parallax 1 its children shift up by 150.
        val expansionDelta = size - Math.round(size * expansion)
        if (parallax > 0) {
            val parallaxDelta = expansionDelta * parallax
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (orientation == LinearLayout.HORIZONTAL) {
                    child.translationX = -parallaxDelta
                } else {
                    child.translationY = -parallaxDelta
                }
            }
        }
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(width - expansionDelta, height)
        } else {
            setMeasuredDimension(width, height - expansionDelta)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        // Rounds a midway fraction to 0 or 1, both in the saved state and in the live field.
        expansion = if (isExpanded) 1f else 0f
        bundle.putFloat(KEY_EXPANSION, expansion)
        bundle.putParcelable(KEY_SUPER, super.onSaveInstanceState())
        return bundle
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is Bundle) {
            expansion = parcelable.getFloat(KEY_EXPANSION)
            state = if (expansion == 1f) EXPANDED else COLLAPSED
            @Suppress("DEPRECATION")
            super.onRestoreInstanceState(parcelable.getParcelable(KEY_SUPER))
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    override fun onDetachedFromWindow() {
        // A running animation would keep calling setExpansion on a detached view; cancelling it
        // makes onAnimationEnd skip its final state change.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * State values, in the order the fold moves: COLLAPSED, COLLAPSING, EXPANDING, EXPANDED.
         */
        const val COLLAPSED = 0
        const val COLLAPSING = 1
        const val EXPANDING = 2
        const val EXPANDED = 3
        const val DEFAULT_DURATION = 300L
        private const val KEY_SUPER = "super_state"
        private const val KEY_EXPANSION = "expansion"
    }
}
