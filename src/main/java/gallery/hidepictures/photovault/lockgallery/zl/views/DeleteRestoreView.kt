/*
 * Bottom bar with two text buttons for restoring and deleting items, slid in and out with view
 * animations. Callers wire actions through setClickListeners, toggle the buttons with
 * setButtonsEnabled and show or hide the bar with animateVisibility. That method records the
 * requested state in visible and starts slide animations whose listeners come from app.email.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.email.DeleteRestoreEndListener
import app.email.DeleteRestoreHideListener
import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMediaRecycleBottomActionsBinding

class DeleteRestoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * NONE skips locking, so first access must not race across threads.
     */
    private val viewBinding: ZlMediaRecycleBottomActionsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ZlMediaRecycleBottomActionsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var currentAnimation: Animation? = null
    var onAnimEnd: ((value: Boolean) -> Unit)? = null
    /**
     * Last requested state, updated even when animateVisibility returns early.
     */
    var visible = false

    fun setOnAnimEndListener(callback: (value: Boolean) -> Unit) {
        onAnimEnd = callback
    }

    /** Enables or disables both buttons of the bar (the list screen keeps them off with no selection). */
    fun setButtonsEnabled(enabled: Boolean) {
        viewBinding.firstText.isEnabled = enabled
        viewBinding.secondText.isEnabled = enabled
    }

    /**
     * The mapping is firstText to restoreAction and secondText to deleteAction.
     */
    fun setClickListeners(deleteAction: () -> Unit, restoreAction: () -> Unit) {
        viewBinding.firstText.setOnClickListener {
            restoreAction()
        }

        viewBinding.secondText.setOnClickListener {
            deleteAction()
        }
    }

    fun animateVisibility(visible: Boolean) {
        this.visible = visible
        // Returns when the view already matches the request, so repeated calls do not restart a
        // slide.
        if (visible == ViewUtils.isVisible(this)) {
            return
        }
        if (visible) {
            ViewUtils.show(this)
            // An animation that has started and not ended is left running rather than replaced; a
            // null currentAnimation counts as not running.
            if((currentAnimation?.hasStarted() == true) && (currentAnimation?.hasEnded() != true)) {
                return
            }
            val anim = AnimationUtils.loadAnimation(this.context, R.anim.anim_slide_bottom_in)
            anim.setAnimationListener(DeleteRestoreHideListener(this))
            this.startAnimation(anim)
            currentAnimation = anim
        } else {
            // Same guard on hide: a running slide is not interrupted.
            if((currentAnimation?.hasStarted() == true) && (currentAnimation?.hasEnded() != true)) {
                return
            }
            val anim = AnimationUtils.loadAnimation(this.context, R.anim.anim_slide_bottom_out)
            anim.setAnimationListener(DeleteRestoreEndListener(this))
            this.startAnimation(anim)
            currentAnimation = anim
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
