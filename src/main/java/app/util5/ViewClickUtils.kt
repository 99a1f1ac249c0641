/*
 * Attaches a click listener built by ClickActionHandler and stores the delay, 600 ms by default,
 * as a tag on the view.
 */
package app.util5

import android.view.View
import app.adapter.ClickActionHandler

object ViewClickUtils {

    fun setClickListener(view: View, delayMs: Long = 600L, onClick: (View) -> Unit) {
        setClickListenerWithDelay(view, delayMs, onClick)
    }

    fun <T : View> setClickListenerWithDelay(view: T, delayMs: Long, onClick: (T) -> Unit) {
        view.setTag(2131364540, delayMs)
        view.setOnClickListener(ClickActionHandler(11, view, onClick))
    }
}
