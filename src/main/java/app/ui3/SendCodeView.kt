/*
 * Overlays a loading layout on an activity's decor view and tags itself "SendCodeView" so that
 * show and dismiss can find it again. show returns early when a visible tagged view already
 * exists. Otherwise it colors the bars, applies insets to the decor's first child, starts the
 * loading animation and adds itself. dismiss acts only on a visible tagged view: it resets the
 * bars, reapplies insets, stops the animation and removes that view.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import app.settings.FeatureGates
import app.intent.ActivityHelper
import app.util5.hide
import app.util5.isVisible
import app.util5.show
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSendCodeBinding

class SendCodeView(context: Context) : FrameLayout(context) {

    val binding = DialogSendCodeBinding.inflate(LayoutInflater.from(context), this, true)

    fun show(activity: Activity) {
        val targetView = activity.window.decorView.findViewWithTag<View>("SendCodeView")
        if (targetView != null && targetView.isVisible()) return
        ActivityHelper.setBarColor(activity, activity.getColor(R.color.colorPrimaryDark))

        // The decor view must be a ViewGroup for this cast, and its first child receives the
        // insets.
        val view = (activity.window.decorView as ViewGroup).getChildAt(0)
        ActivityHelper.applyInsets(activity, view, false)
        binding.loadingAnimation.playAnimation()
        binding.contentLayout.show()
        // Tag used to find this view later
        this.tag = "SendCodeView"
        (activity.window.decorView as ViewGroup).addView(this)
    }

    fun dismiss(activity: FragmentActivity) {
        val targetView = activity.window.decorView.findViewWithTag<View>("SendCodeView")
        if (targetView != null && targetView.isVisible()) {
            ActivityHelper.resetBars(activity)
            // When the hide-nav-bar gate is on, the last applyInsets argument is false, the same
            // as in show; otherwise it is true.
            if (FeatureGates.checks.isHideNavBarEnabled(activity)) {
                val view = (activity.window.decorView as ViewGroup).getChildAt(0)
                ActivityHelper.applyInsets(activity, view, false)
            } else {
                val view = (activity.window.decorView as ViewGroup).getChildAt(0)
                ActivityHelper.applyInsets(activity, view, true)
            }
            binding.loadingAnimation.cancelAnimation()
            binding.contentLayout.hide()
            (activity.window.decorView as ViewGroup).removeView(targetView)
        }
    }
}
