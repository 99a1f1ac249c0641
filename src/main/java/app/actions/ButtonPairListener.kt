package app.actions

import android.view.View

/**
 * Told which of a pair of bottom buttons was clicked: 2 for the second button, 1 for any other
 * view that shares the listener.
 */
fun interface ButtonPairListener {
    fun onButtonClicked(view: View, which: Int)
}
