package app.views

import android.view.View

object ViewPoster {
    /** Runs [action] on each tap of [view], replacing its earlier click action. */
    @JvmStatic
    fun setClickAction(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }
}
