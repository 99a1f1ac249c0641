package app.ui.expand

import android.animation.Animator

/**
 * Holds the animator of an expansion and the [callback] told when it ends; an
 * AnimatorStateListener of kind 1 cancels the [animator] and calls [Callback.onFinished].
 */
class ExpandableController {

    /** Told once the expansion has finished. */
    fun interface Callback {
        fun onFinished()
    }

    var animator: Animator? = null
    var callback: Callback? = null
}
