package app.adapter

import android.os.SystemClock
import android.view.View
import app.actions.SwitchClickListener
import app.ui3.MoreMenuPopup
import cleanup.overview.ActionMenuItem
import kotlin.jvm.internal.Ref

/**
 * A click listener shared by several call sites; [kind] picks what a click does with the two
 * captured objects:
 * - 5: the OK button of SlideshowDialog ([first] the confirmed flag, [second] the dialog): stores
 *   the interval, marks the dialog confirmed, starts the slideshow and closes the dialog.
 * - 10: a row of [MoreMenuPopup] ([first] the popup, [second] its ActionMenuItem): reports the
 *   row's title id to the popup's listener and closes the popup.
 * - 11: a throttled click ([first] the view, [second] its (View) -> Unit handler): the handler
 *   runs only when the delay kept in the view's tag has passed since the last accepted click.
 */
class ClickActionHandler(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : View.OnClickListener {

    /** The time of the last accepted click (kind 11), from SystemClock.elapsedRealtime. */
    private var lastClickAt = 0L

    override fun onClick(v: View) {
        when (kind) {
            5 -> SwitchClickListener(4, first as Ref.BooleanRef, second).onClick(v)
            10 -> {
                val popup = first as MoreMenuPopup
                val item = second as ActionMenuItem
                popup.onItemSelected?.invoke(item.titleRes)
                popup.dismiss()
            }
            11 -> {
                val view = first as View
                val delay = (view.getTag(DELAY_TAG) as? Long) ?: DEFAULT_DELAY_MS
                val now = SystemClock.elapsedRealtime()
                // The first click always runs; later ones only once the delay has passed.
                if (lastClickAt == 0L || now - lastClickAt >= delay) {
                    lastClickAt = now
                    @Suppress("UNCHECKED_CAST")
                    (second as (View) -> Unit).invoke(view)
                }
            }
            else -> throw IllegalStateException("ClickActionHandler: no behaviour for kind $kind")
        }
    }

    companion object {
        /** The view tag that ViewClickUtils fills with the throttle delay. */
        const val DELAY_TAG = 2131364540
        const val DEFAULT_DELAY_MS = 600L
    }
}
