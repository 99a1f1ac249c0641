package toast

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * Shows [message] as a toast on the main thread. [length] is 0 short, 1 long, or for a toast that
 * stays ([needClose], [cancelPrevious] or [showForever]) the milliseconds it stays; a toast that
 * stays replaces the one shown before. [custom] or [floating] place it at the top, [topMargin]
 * pixels below the edge; otherwise it shows at the bottom. [needIcon] marks a success message.
 *
 * A system toast takes no touches, so a retry button ([showRetryButton], [retryActionMsg]) is not
 * shown: the message is shown alone.
 */
fun showToastFull(
    context: Context,
    message: String,
    length: Int = Toast.LENGTH_SHORT,
    custom: Boolean = false,
    needIcon: Boolean = false,
    showRetryButton: Boolean = false,
    retryActionMsg: Int = 0,
    needClose: Boolean = false,
    topMargin: Int = 0,
    floating: Boolean = false,
    cancelPrevious: Boolean = false,
    showForever: Boolean = false
) {
    val placed = custom || floating
    val stays = needClose || cancelPrevious || showForever
    val millis = if (showForever && length <= Toast.LENGTH_LONG) FOREVER_MILLIS else length
    app.intent.ToastUtils.showToastFull(
        context, message, if (stays) millis else length, placed, needIcon, needIcon,
        if (placed) Gravity.TOP else Gravity.BOTTOM, stays, if (placed) topMargin else BOTTOM_OFFSET
    )
}

/** How long a toast shown "for ever" stays: until the next one replaces it, within a minute. */
private const val FOREVER_MILLIS = 60_000

private const val BOTTOM_OFFSET = 200
