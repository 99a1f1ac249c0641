package extensions

import android.view.View
import android.widget.EditText
import android.widget.TextView

/** View visibility helpers: gone frees the layout space, visible/show/beVisible show the view. */

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The shown text as a String. */
fun TextView.textToString(): String = text.toString()

/** The entered text without leading and trailing blanks. */
val EditText.trimmedText: String
    get() = text.toString().trim()

/** Runs [action] on a click, ignoring clicks that come within [interval] ms of the last one taken. */
fun View.setOnClickShake(interval: Long, action: (View) -> Unit) = app.intent.ClickDebouncer.setOnClick(this, interval, action)
