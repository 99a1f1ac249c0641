package me.selnotec.imaging.dialog

import android.app.Dialog
import android.content.Context

/**
 * Opens the colour palette sheet for a colour list: the sheet starts on [color] and reports every
 * colour picked (CHANGE), the colour kept when the sheet is closed by a tap outside (CONFIRM), and
 * a back press (CANCEL, colour -1). [onDismissed], when it is a function, runs once the sheet is
 * gone. [selectedIndex] and [models] are the position and entries of the list it was opened from.
 */
class PaletteDialog(
    context: Context,
    val selectedIndex: Int,
    color: Int,
    val models: List<*>?,
    onResult: (Any?, Any?) -> Any?,
    onDismissed: Any?,
) {

    /** How a colour came back from the palette. */
    enum class Status {
        CHANGE,
        CONFIRM,
        CANCEL,
    }

    /** The sheet, ready to show. */
    val dialog: Dialog? = try {
        Gallery1PaletteDialog(context, color) { picked: Int, status: Status -> onResult(picked, status) }.apply {
            if (onDismissed is Function0<*>) {
                setOnDismissListener { onDismissed.invoke() }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}
