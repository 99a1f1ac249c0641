/*
 * Places the EditText cursor at the end of its current text.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.widget.EditText

private class ShowKeyboardCursorAction(val text : EditText) : () -> Unit {
    override fun invoke() {
        val value = text.text.toString()
        text.setSelection(value.length)
    }

}
