/*
 * A click listener that runs its action only when enough time has passed since the previous click,
 * reading both values from view tags.
 */
package ui

import android.view.View

// Tag 1123460103 holds the time of the last click, tag 1123461123 the minimum interval between accepted clicks
class ThrottleClickListener(private val view: View,
                            private val action: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMills = System.currentTimeMillis()
        // With no stored time it uses -601, so the first click passes against the default 600 ms
        // interval.
        val lastClickTime = if (this.view.getTag(1123460103) != null) {
            this.view.getTag(1123460103) as Long
        } else {
            -600L - 1L
        }
        val isValidate =
            currentTimeMills - lastClickTime >= if (this.view.getTag(1123461123) != null) {
                this.view.getTag(1123461123) as Long
            } else {
                600L
            }
        // The time is stored on every click, accepted or not, so rapid clicks keep extending the
        // wait. Clicks at 0, 400 and 800 ms run only the first.
        this.view.setTag(1123460103, currentTimeMills)
        if (isValidate) {
            action(view)
        }
    }
}
