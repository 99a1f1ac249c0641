@file:JvmName("SetOnClickKt")

package ui

import android.view.View

/**
 * Runs [action] with the view on its clicks, taking at most one click in 600 ms (see
 * [ThrottleClickListener]); what the action returns is not used.
 */
fun setOnClick(view: View, action: (View) -> Any?) {
    view.setOnClickListener(ThrottleClickListener(view) { action(it) })
}
