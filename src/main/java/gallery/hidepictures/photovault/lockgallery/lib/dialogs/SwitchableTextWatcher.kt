/*
 * Text watcher whose kind, fixed at construction, decides both the type target must have and what
 * happens after each edit. The before-change and on-change callbacks do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding

class SwitchableTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> { // kind=0: clear error message on edit
                // target must match kind: a binding for 0 and a (String) -> Unit otherwise. A
                // mismatch makes the cast throw ClassCastException.
                val binding = target as DialogRenameStoryBinding
                if (binding.label.visibility == View.VISIBLE) {
                    binding.label.visibility = View.INVISIBLE
                }
            }
            else -> { // other kinds: forward the text to the lambda
                // A null Editable becomes the string "null" here.
                val text = s.toString()
                (target as (String) -> Unit).invoke(text)
            }
        }
    }

    private fun notifyBeforeChange(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun notifyTextChange(start: Int, before: Int, count: Int, s: CharSequence?) {}
}
