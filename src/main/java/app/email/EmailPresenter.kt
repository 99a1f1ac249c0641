/*
 * A full-screen loading overlay attached directly to the activity's decor view. show adds it under
 * the tag "SendCodeView", recolors the status bar, calls navBar and starts the loading animation.
 * hide finds the view by that tag, sets the navigation bar again, stops the animation and removes
 * the view. The tag also guards against adding the overlay twice.
 */
package app.email

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.events.CompatChecks
import app.intent.gone
import app.intent.isDisplayed
import app.intent.navBar
import app.intent.navBarInsets
import app.intent.statusBar
import app.intent.visible
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSendCodeBinding
import np.NPFog

class EmailPresenter(context: Context) : FrameLayout(context) {
    companion object {
        const val INITIAL_STATE = 0
    }

    val binding: DialogSendCodeBinding =
        DialogSendCodeBinding.inflate(LayoutInflater.from(getContext()), this, true)

    fun hide(activity: FragmentActivity) {
        // Returns quietly when no view with the tag is attached.
        val loadingLayout = activity.window.decorView.findViewWithTag<View>("SendCodeView") ?: return
        if (loadingLayout.isDisplayed()) {
            navBarInsets(activity)
            // The flag passed to navBar follows isNavBarHidden: false when it reports hidden, true
            // otherwise, whereas show always passes false.
            if (CompatChecks.VersionChecks.isNavBarHidden(activity)) {
                navBar(activity, (activity
                    .window
                    .decorView as ViewGroup). getChildAt(0), false)
            } else {
                navBar(activity, (activity
                    .window
                    .decorView as ViewGroup). getChildAt(0), true)
            }
            binding.loadingAnimation.cancelAnimation()
            binding.contentLayout.gone()
            (activity.window.decorView as ViewGroup).removeView(loadingLayout)
        }
    }

    fun show(context: Activity) {
        val loadingLayout = context.window.decorView.findViewWithTag<View>("SendCodeView")
        // A second show while the overlay is displayed is ignored, so only one tagged view is ever
        // added.
        if (loadingLayout != null && loadingLayout.isDisplayed()) {
            return
        }
        statusBar(
            context, context.getColor(
                NPFog.d(2125453606)
            )
        )
        navBar(context, (context
            .window
            .decorView as ViewGroup). getChildAt(0), false)
        binding.loadingAnimation.playAnimation()
        binding.contentLayout.visible()
        // Both hide and the guard above find this view only through this tag.
        tag = "SendCodeView"
        (context.window.decorView as ViewGroup).addView(this)
    }
}
