/*
 * A slide-in panel that lists playback speeds, inflated from a layout and shown beside an anchor
 * view that dims along with it. createSlideAnimator builds and starts a 300 ms animation. It
 * slides the panel along X in landscape or along Y otherwise, fades the panel, and fades the
 * anchor between 0 and 0.7. hide() runs the closing direction and, when it ends, hides the view,
 * calls onHidden and detaches the panel from its parent. The caller sets selectedSpeed and the
 * callbacks before the panel is shown.
 */
package app.ui.callbacks

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import app.dispatch6.ActionClickListener
import app.media.query.LambdaDispatcher
import app.serialization.descriptors.LazyValueFactory
import app.util5.ViewUtils
import com.ga.editor.basecommon.language.LanguageUtils
import screen.ScreenUtils
import gallery.hidepictures.photovault.lockgallery.R

class SpeedPopupView(
    context: FragmentActivity
) : FrameLayout(context) {

    private val closeButton: View
    /**
     * The caller pairs index i of this array with the i-th option row of the layout, so the order
     * must match those rows.
     */
    val speeds = floatArrayOf(0.5f, 0.75f, 1.0f, 1.5f, 2.0f)

    var selectedSpeed: Float = 1.0f
    var onClose: SwitchingCallback? = null
    var onSpeedSelected: LambdaDispatcher? = null
    var onHidden: LazyValueFactory? = null

    /**
     * Held so hide() can tell whether an opening or closing animation is still running.
     */
    var animatorSet: AnimatorSet? = null
    var anchorView: View? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.exo_styled_speed_popup, this, true)

        closeButton = findViewById<View>(R.id.exo_speed_close_popup)!!
        // Consumes clicks on this view
        closeButton.setOnClickListener { }

        findViewById<AppCompatImageView>(R.id.ib_close)!!.setOnClickListener(ActionClickListener(this, 3))
    }

    fun hide() {
        // While any animation is running, a repeated hide does nothing, and a panel that is not
        // VISIBLE has nothing to slide out.
        if (animatorSet != null && animatorSet?.isStarted == true) return
        if (this.visibility != View.VISIBLE) return

        animatorSet = createSlideAnimator(this, this, false)

        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                ViewUtils.hide(this@SpeedPopupView)
                onHidden?.invoke()

                // The panel is detached only after the slide-out ends, so it stays in the
                // hierarchy while it animates.
                val parent = this@SpeedPopupView.parent
                if (parent is ViewGroup) {
                    parent.removeView(this@SpeedPopupView)
                }
            }
        })
    }

    companion object {
        const val initialState = 0

        fun createSlideAnimator(popup: SpeedPopupView, view: View, open: Boolean): AnimatorSet {
            val isLandscape = popup.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

            view.translationY = 0f
            // Sets the start offset directly. In portrait this X offset stays in place while Y
            // animates. For example, closing in RTL on a 1080 px screen with a 400 px panel gives
            // -680.
            view.translationX = when {
                open -> if (!LanguageUtils.isRtl(popup.context)) view.width.toFloat() else -ScreenUtils.getScreenWidth(popup.context).toFloat()
                else -> if (!LanguageUtils.isRtl(popup.context)) 0f else -(ScreenUtils.getScreenWidth(popup.context).toFloat() - view.width)
            }

            val translationProperty = if (isLandscape) "translationX" else "translationY"

            // Sets how far the panel travels. In landscape that is the panel width (LTR) or minus
            // the screen width (RTL), and otherwise it is the panel height. A 400 px panel in
            // landscape LTR slides from 400 to 0 when opening.
            val flip = if (isLandscape) {
                when {
                    LanguageUtils.isRtl(popup.context) -> -ScreenUtils.getScreenWidth(popup.context).toFloat()
                    else -> view.width.toFloat()
                }
            } else view.height.toFloat()

            // Only opening makes the view visible here. For closing, the end listener in hide()
            // handles visibility.
            if (open) {
                ViewUtils.show(view)
            }

            val slideAnim = when {
                open -> ObjectAnimator.ofFloat(view, translationProperty, flip, 0f)
                else -> ObjectAnimator.ofFloat(view, translationProperty, 0f, flip)
            }

            val fadeAnim = when {
                open -> ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                else -> ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            }

            val backgroundAlphaAnim = when {
                // The anchor fades in step with the panel, reaching 0.7 when open and 0 when
                // closed.
                open -> ObjectAnimator.ofFloat(popup.anchorView, "alpha", 0f, 0.7f)
                else -> ObjectAnimator.ofFloat(popup.anchorView, "alpha", 0.7f, 0f)
            }

            val set = AnimatorSet()
            set.playTogether(slideAnim, fadeAnim, backgroundAlphaAnim)
            set.duration = 300

            set.addListener(
                CacheFileFilter(popup)
            )

            set.addListener(
                AdPlaylistFactory(open, popup)
            )

            // The set is already started when returned, so callers only attach listeners or keep
            // the reference.
            set.start()
            return set
        }
    }
}
