@file:JvmName("ViewExtKt")

package viewext

import android.view.View

/** Shows the view when [visible] holds and takes it out of the layout otherwise. */
fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Takes the view out of the layout. */
fun View.hide() {
    visibility = View.GONE
}
