/*
 * Recursive entry counts and sizes for DocumentFile trees, plus a helper that focuses an EditText
 * in a dialog and raises the keyboard. A hidden entry is one whose name starts with a dot.
 * Directories are always descended whatever their name, and only files are filtered. Each
 * directory adds one to the count, and its size is the sum of the files below it.
 */
package app.util5

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile

fun DocumentFile.countEntries(includeHidden: Boolean): Int {
    var total = 0
    if (this.exists()) {
        for (file in this.listFiles()) {
            if (file.isDirectory) {
                total++
                total += file.countEntries(includeHidden)
            } else if (!file.name!!.startsWith(".") || includeHidden) {
                total++
            }
        }
    }
    return total
}

fun DocumentFile.directorySize(includeHidden: Boolean): Long {
    var size = 0L
    if (exists()) {
        for (file in listFiles()) {
            size += if (file.isDirectory) {
                file.directorySize(includeHidden)
            } else {
                // continue skips the addition, so a hidden file adds nothing.
                if (file.name!!.startsWith(".") && !includeHidden) continue
                file.length()
            }
        }
    }
    return size
}

fun DocumentFile.sizeOf(includeHidden: Boolean): Long {
    if (isDirectory) return directorySize(includeHidden)
    return length()
}

fun AlertDialog.focusAndShowKeyboard(editText: EditText) {
    val w = window!!
    // SOFT_INPUT_STATE_ALWAYS_VISIBLE
    w.setSoftInputMode(5)
    editText.requestFocus()
    // The keyboard is requested only at the field's next layout, after focus was requested above.
    ViewUtils.runOnNextLayout(editText) {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
