package ui

import android.view.View

fun <T : View> T.click(action: (T) -> Unit) {
    // The listener gets this same view back, so the unchecked cast to T holds.
    setOnClickListener { action(it as T) }
}

fun View.clickWithTrigger(action: (View) -> Unit) {
    // Tag 1123461123 holds the minimum time in ms between two accepted clicks
    this.setTag(1123461123, 600L)
    setOnClickListener(ThrottleClickListener(view = this, action = action))
}
