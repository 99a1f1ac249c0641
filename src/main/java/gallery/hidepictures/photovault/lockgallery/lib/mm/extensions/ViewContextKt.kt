package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat

// ---- toasts ----

/**
 * Shows a toast on the main thread. length is Toast.LENGTH_SHORT (0), Toast.LENGTH_LONG (1) or a
 * duration in milliseconds; custom shows it in the middle of the screen. showIcon and success
 * only mark a success or failure message; the text says it.
 */
fun Context.showToast(
    message: String,
    length: Int = Toast.LENGTH_SHORT,
    custom: Boolean = false,
    showIcon: Boolean = false,
    success: Boolean = false
) {
    val appContext = applicationContext ?: this
    val duration = when {
        length == Toast.LENGTH_SHORT || length == Toast.LENGTH_LONG -> length
        length >= 3000 -> Toast.LENGTH_LONG
        else -> Toast.LENGTH_SHORT
    }
    val show = Runnable {
        val toast = Toast.makeText(appContext, message, duration)
        if (custom) toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
}

fun Context.showToast(
    resId: Int,
    length: Int = Toast.LENGTH_SHORT,
    custom: Boolean = false,
    showIcon: Boolean = false,
    success: Boolean = false
) = showToast(getString(resId), length, custom, showIcon, success)

fun Context.toast(
    resId: Int,
    length: Int = Toast.LENGTH_SHORT,
    custom: Boolean = false,
    showIcon: Boolean = false,
    success: Boolean = false
) = showToast(getString(resId), length, custom, showIcon, success)

fun Context.toast(
    message: String,
    length: Int = Toast.LENGTH_SHORT,
    custom: Boolean = false,
    showIcon: Boolean = false,
    success: Boolean = false
) = showToast(message, length, custom, showIcon, success)

/** "Error: " and the failure, as a long toast. */
fun Context.showErrorToast(error: Throwable, length: Int = Toast.LENGTH_LONG) =
    showToast("Error: " + (error.message ?: error.toString()), length)

fun Context.showErrorToast(message: String, length: Int = Toast.LENGTH_LONG) =
    showToast("Error: $message", length)

// ---- views ----

fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisible(visible: Boolean = true) = setVisibleIf(visible)

// ---- dialogs ----

/** Focuses editText and opens the keyboard for it once the dialog shows. */
fun Dialog.showKeyboard(editText: EditText) {
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    editText.requestFocus()
    editText.post {
        editText.setSelection(editText.text?.length ?: 0)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}

@JvmName("showKeyboardFor")
fun showKeyboard(dialog: Dialog, editText: EditText) = dialog.showKeyboard(editText)

/** Gives the dialog window the width in pixels, keeping the height of its content. */
fun Dialog.setDialogWidth(width: Int) {
    window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
}

@JvmName("setDialogWidthOf")
fun setDialogWidth(dialog: Dialog, width: Int) = dialog.setDialogWidth(width)

// ---- resources and paths ----

/** The drawable tinted with color, at the given alpha. */
fun Resources.getColoredDrawable(drawableId: Int, color: Int, alpha: Int = 255): Drawable {
    val drawable = ResourcesCompat.getDrawable(this, drawableId, null)!!.mutate()
    @Suppress("DEPRECATION")
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    drawable.alpha = alpha
    return drawable
}

/** The path without its last segment. */
fun String.getParentPath(): String = MediaTypes.getParentPath(this)

fun Context.isSdCardPath(path: String): Boolean = FileUtils.isPathOnSd(this, path)

fun Context.isOtgPath(path: String): Boolean = FileUtils.isPathOnOtg(this, path)
