/*
 * When the animation ends, removes the preview view from the activity's decor root if it is still
 * a child there, and ignores it otherwise.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.ViewGroup

class SnackDismissListener(
    val activity: Activity,
    val view: ImagePreviewView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val decor = activity.window.decorView.rootView as ViewGroup
        val index = decor.indexOfChild(view)
        if (index >= 0) decor.removeViewAt(index)
    }
}
