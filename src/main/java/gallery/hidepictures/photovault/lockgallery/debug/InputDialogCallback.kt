/*
 * Acts as a one-argument callback where the index fixes both the target's type and the argument's
 * type. For index 0 the target must be the feature debug fragment and the argument the entered
 * text. For any other index the target must be an AlertDialog and the argument a Boolean, and a
 * mismatch throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Index 0 handles the single-input dialog of the feature debug screen; any other index dismisses the dialog. */
class InputDialogCallback(
    private val target: View.OnCreateContextMenuListener,
    private val targetIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(args: Any?) {
        when (targetIndex) {
            0 -> {
                val text = args as String
                val fragment = target as DebugFeatureFragment
                // Non-empty text starts the task built by initViewSingleTask on the IO dispatcher,
                // inside the fragment's lifecycleScope, so the task is cancelled with the
                // fragment. An empty string shows a toast instead, while whitespace-only text
                // counts as non-empty.
                if (text.isNotEmpty()) fragment.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = initViewSingleTask(fragment, text),
                ) else ToastUtils.showToast(
                    fragment.requireContext(),
                    "输入不能为空",
                    true,
                    false,
                    false
                )
            }
            else -> {
                // The cast only checks the argument's type. The Boolean is never read, and the
                // dialog is dismissed whether it is true or false.
                args as Boolean

                (target as AlertDialog).dismiss()
            }
        }
    }
}
