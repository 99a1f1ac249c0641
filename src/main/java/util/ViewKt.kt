@file:JvmName("ViewKt")

package util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import utils.focusAndShowKeyboard as showKeyboardOn

/** Views, sizes, text and toasts, as the screens reach them through this package. */

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** This many dp in pixels, by the screen's density. */
val Float.dp: Int
    get() = (this * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Float.dpToPx(): Int = dp

/** The app's text for this string resource id. */
fun Int.resString(): String = appcontext.AppContextHolder.get().getString(this)

/** The text as an Int, or 0 when it is not one. */
fun CharSequence.parseIntOrZero(): Int = utils.parseIntOrZero(this)

fun String.getFilenameFromPath(): String = substringAfterLast('/')

fun String.getMimeType(): String = app.intent.PathUtils.getMimeType(this)

/** A short toast at the bottom of the screen. */
fun Context.showBottomToast(message: String) = app.intent.ToastUtils.show(this, message)

@JvmName("focusAndShowKeyboardOf")
fun focusAndShowKeyboard(dialog: AlertDialog, editText: EditText) = dialog.showKeyboardOn(editText)
