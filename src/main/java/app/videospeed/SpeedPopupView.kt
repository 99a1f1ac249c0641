/*
 * Shows a side panel of five speeds, added to a given container and moved in and out by animation.
 * show attaches the view with end gravity, marks the row matching selectedSpeed, and wires each
 * row to update selectedSpeed and call onSpeedSelect. It then starts the show animation on the
 * next frame. The close button calls onClose, then hideWithAnimation, whose end hides the view,
 * calls onDismiss and detaches it. animatorSet keeps the latest animation, so a show or hide is
 * ignored while one is still started.
 */
package app.videospeed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.ga.editor.basecommon.language.LanguageUtils
import androidx.core.content.ContextCompat
import screen.ScreenUtils
import extensions.beGone
import extensions.beVisible
import np.NPFog
import kotlin.math.abs

class SpeedPopupView(activity: FragmentActivity) : FrameLayout(activity) {

    var onClose: (() -> Unit)? = null
    var onSpeedSelect: ((Float) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * The latest show or hide animation; both show and hideWithAnimation return early while it is
     * started.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Faded with the panel, from alpha 0 to 0.7 on show and back to 0 on hide; set it before show,
     * since the animator reads it.
     */
    var anchorView: View? = null

    /**
     * Entry i pairs with the i-th entries of rowIds, labelIds and checkIds in show, so the orders
     * must stay aligned.
     */
    val speeds = floatArrayOf(0.5f, 0.75f, 1f, 1.5f, 2f)
    var selectedSpeed = 1f

    /**
     * Assigned in setupView during init, so every later method can use it.
     */
    lateinit var contentContainer: View

    init {
        setupView()
    }

    private fun setupView() {
        LayoutInflater.from(context).inflate(NPFog.d(2124732928), this, true)
        contentContainer = findViewById(NPFog.d(2124664884))
        // Consume clicks on the panel so they don't reach the views behind it
        contentContainer.setOnClickListener { }
        findViewById<AppCompatImageView>(NPFog.d(2124668107)).setOnClickListener {
            // onClose runs first, so the chosen speed is applied while the panel is still visible.
            onClose?.invoke()
            hideWithAnimation()
        }
    }

    fun show(container: ViewGroup) {
        // A show requested while an animation is running is dropped.
        if (animatorSet?.isStarted == true) return
        val isRtl = LanguageUtils.isRtl(context)
        // INVISIBLE still takes part in layout, so width is measured before the posted animation
        // computes its offset; the animation makes the view visible.
        visibility = View.INVISIBLE
        // Added only once; showing an attached popup again reuses it.
        if (container.indexOfChild(this) == -1) {
            container.addView(
                this,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply { gravity = Gravity.END }
            )
        }
        val rowIds = intArrayOf(2131363888, 2131363889, 2131363892, 2131363893, 2131363896)
        val labelIds = intArrayOf(2131363882, 2131363883, 2131363884, 2131363885, 2131363886)
        val checkIds = intArrayOf(2131363794, 2131363795, 2131363796, 2131363797, 2131363798)
        // Every show refreshes the highlight and the click listener of each row.
        speeds.forEachIndexed { index, speedValue ->
            val rowView = findViewById<View>(rowIds[index])
            val checkView = findViewById<AppCompatImageView>(checkIds[index])
            val labelView = findViewById<TextView>(labelIds[index])
            if (isRtl) {
                // Mirrors the check mark for right-to-left layouts.
                checkView.rotation = 180f
            }
            // Highlight the row matching the current speed
            if (abs(selectedSpeed - speedValue) < 0.01f) {
                checkView.visibility = View.VISIBLE
                labelView.setTextColor(ContextCompat.getColor(context, 2131099831))
            } else {
                checkView.visibility = View.INVISIBLE
                labelView.setTextColor(ContextCompat.getColor(context, 2131099885))
            }
            // A click does not move the check mark; highlights are redrawn only on the next show.
            rowView.setOnClickListener {
                selectedSpeed = speedValue
                onSpeedSelect?.invoke(speedValue)
            }
        }
        // Posted so layout has run and view.width is non-zero when the start offset is computed.
        post { animatorSet = createShowHideAnimator(this, this, true) }
    }

    fun hideWithAnimation() {
        if (animatorSet?.isStarted == true) return
        // Only a visible panel hides; one still INVISIBLE before its show animation, or already
        // gone, is ignored.
        if (visibility != View.VISIBLE) return

        animatorSet = createShowHideAnimator(this, this, false).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // Order matters: the view goes GONE, onDismiss lets PlaybackController clear
                    // popupView, then the view leaves its parent.
                    this@SpeedPopupView.beGone()
                    onDismiss?.invoke()
                    (parent as? ViewGroup)?.removeView(this@SpeedPopupView)
                }
                override fun onAnimationCancel(animator: Animator) {}
            })
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 300L

        /**
         * Sets the start translation, builds move, fade and anchor-fade animators that run
         * together for 300 ms, and starts them; callers keep the returned set in animatorSet.
         */
        private fun createShowHideAnimator(
            popup: SpeedPopupView,
            view: View,
            isShow: Boolean
        ): AnimatorSet {
            val isLandscape = popup.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            view.translationY = 0f
            // In landscape, the start X for a show is the panel's own width past the end edge, or
            // minus the screen width in right-to-left. A hide starts at 0, or at minus (screen
            // width − width) in right-to-left. Otherwise the start X is 0.
            view.translationX = if (!isLandscape) 0f else if (isShow) {
                if (!LanguageUtils.isRtl(popup.context)) view.width.toFloat()
                else -ScreenUtils.getWidth(popup.context).toFloat()
            } else {
                if (!LanguageUtils.isRtl(popup.context)) 0f
                else -(ScreenUtils.getWidth(popup.context).toFloat() - view.width)
            }
            // Landscape animates horizontally and portrait vertically.
            val propertyName = if (isLandscape) "translationX" else "translationY"
            // With a width of 400 in landscape left-to-right, a show runs translationX 400 to 0
            // and a hide 0 to 400; in right-to-left on a 2000-wide screen, -2000 to 0. Portrait
            // uses the height.
            val offset = if (isLandscape) {
                if (LanguageUtils.isRtl(popup.context)) -ScreenUtils.getWidth(popup.context).toFloat()
                else view.width.toFloat()
            } else {
                view.height.toFloat()
            }
            if (isShow) {
                // Made visible before the animation starts, so the slide-in is drawn from its
                // first frame.
                view.beVisible()
            }
            val moveAnim = if (isShow) ObjectAnimator.ofFloat(view, propertyName, offset, 0f)
                else ObjectAnimator.ofFloat(view, propertyName, 0f, offset)
            val alphaAnim =
                if (isShow) ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                else ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            val overlayAnim =
                if (isShow) ObjectAnimator.ofFloat(popup.anchorView, "alpha", 0f, 0.7f)
                else ObjectAnimator.ofFloat(popup.anchorView, "alpha", 0.7f, 0f)
            return AnimatorSet().apply {
                playTogether(moveAnim, alphaAnim, overlayAnim)
                duration = ANIMATION_DURATION
                addListener(AnimatorEndListener(popup))
                addListener(AnimatorStartListener(isShow, popup))
                start()
            }
        }

        /**
         * For show animations, makes the popup visible when they start.
         */
        private class AnimatorStartListener(
            private val visible: Boolean,
            private val popup: SpeedPopupView
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                if (visible) popup.beVisible()
            }
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        }

        /**
         * When an animation starts, a popup that is GONE is made visible again.
         */
        private class AnimatorEndListener(private val popup: SpeedPopupView) : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                if (popup.visibility == View.GONE) popup.beVisible()
            }
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        }
    }
}
