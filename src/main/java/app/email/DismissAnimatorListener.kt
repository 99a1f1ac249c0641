/*
 * When the animation ends, removes the SnapshotDialog overlay from the activity's root view; if
 * the overlay is no longer a child, indexOfChild returns -1 and nothing happens.
 */
package app.email

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.ViewGroup

class DismissAnimatorListener(
    val activity: Activity,
    val overlay: SnapshotDialog
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val decorView = activity.window.decorView.rootView as ViewGroup
        val index = decorView.indexOfChild(overlay)
        if (index >= 0) {
            decorView.removeViewAt(index)
        }
    }
}
