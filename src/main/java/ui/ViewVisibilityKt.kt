@file:JvmName("ViewVisibilityKt")

package ui

import android.view.View

/** Hides the view but keeps its place in the layout. */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/** Whether the view is set visible (its parents may still hide it). */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE
