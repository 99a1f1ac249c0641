/*
 * Handles three debug clicks chosen by mode, with target cast to what each mode needs. Mode 0
 * shows a full toast and mode 1 opens a text-input dialog, both with target as the fragment. Any
 * other mode expects a FragmentFeatureDebugBinding and flips one switch. In mode 1 the typed text
 * reaches DebugInputHandler only through SingleInputConfirmListener on the confirm button.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import toast.showToastFull

/** Click listeners for DebugFeatureFragment: toast, tag input dialog and switch toggle. */
internal class DebugOnClickListener(
    private val target: Any,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val fragment = target as DebugFeatureFragment
                // dp_10 is resolved to pixels and used as the toast's top margin.
                val topMargin = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.dp_10)
                val context = fragment.context
                if (context != null) {
                    val msg = fragment.getString(R.string.tab_update_btn_text_only_show)
                    showToastFull(
                        context,
                        msg,
                        0,
                        false,
                        needIcon = true,
                        showRetryButton = false,
                        retryActionMsg = 0,
                        needClose = false,
                        topMargin = topMargin,
                    )
                }
            }
            1 -> {
                val fragment = target as DebugFeatureFragment
                val context = fragment.requireContext()
                val handler = DebugInputHandler(fragment)
                val editText = EditText(context).apply {
                    // The hint asks for a tag whose first letter is uppercase; nothing here checks
                    // that rule.
                    hint = "请输入标签，首字母一定要大写，首字母大写，首字母大写"
                }
                // The confirm button hands the EditText and handler to SingleInputConfirmListener,
                // and the cancel button gets a listener that does nothing.
                val dialog = AlertDialog.Builder(context)
                    .setTitle("输入对话框")
                    .setView(editText)
                    .setCancelable(false)
                    .setPositiveButton("确定", SingleInputConfirmListener(editText, handler))
                    .setNegativeButton("取消", DialogNoopClickListener())
                    .create()
                // Together with setCancelable(false), this leaves the two buttons as the only way
                // to close the dialog.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            else -> {
                val binding = target as FragmentFeatureDebugBinding
                // Setting isChecked also fires any checked-change listener attached to the switch.
                binding.switchCompat14.isChecked = !binding.switchCompat14.isChecked
            }
        }
    }
}
