/*
 * Sets up a dialog's contents when it is shown, with the integer type choosing the setup. Types 0
 * and 1 focus a text field, select its text and ask for the soft keyboard. Any other value draws
 * the dialog edge to edge, with a bottom bar view and an insets listener. Each branch casts target
 * without a check, so a target of the wrong class throws ClassCastException when the dialog
 * appears.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import gallery.hidepictures.photovault.lockgallery.databinding.DialogRenameItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.DialogInsetsListener
import np.NPFog

/**
 * Show listener shared by several dialogs; [type] selects which [target] is set up.
 */
class DialogShowListener(@JvmField val target: Any, @JvmField val type: Int) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        val target = this.target
        when (type) {
            0 -> {
                // Type 0 expects the folder dialog itself; if its binding or field is still null,
                // nothing happens.
                val binding = (target as CreateNewFolderWithSDDialog).binding
                if (binding != null) {
                    val input = binding.searchEditText
                    if (input != null) {
                        input.requestFocus()
                        input.selectAll()
                        // Selecting all before showing the keyboard lets the first keystroke
                        // replace the prefilled text; flag 1 is SHOW_IMPLICIT.
                        val systemService = input.context.getSystemService("input_method") as InputMethodManager
                        systemService.showSoftInput(input, 1)
                    }
                }
            }
            1 -> {
                // Type 1 passes the binding directly, so its field is used without null checks.
                val binding = target as DialogRenameItemBinding
                val input = binding.clearInput
                input.requestFocus()
                input.selectAll()
                val systemService = input.context.getSystemService("input_method") as InputMethodManager
                systemService.showSoftInput(binding.clearInput, 1)
            }
            else -> {
                val dialog = target as BaseDialog2
                val window = dialog.window
                if (window != null) {
                    // Turning off decor fitting lets content reach under the system bars, and the
                    // insets are then handled by the listener attached below.
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    val layout = dialog.findViewById<FrameLayout>(NPFog.d(2124667460))
                    if (layout != null) {
                        // A bottom bar view is created on every show, but it is added only when no
                        // view carrying the bar's tag is already in the layout.
                        dialog.bottomBarView = dialog.createBottomBarView()
                        layout.fitsSystemWindows = false
                        // Add the bottom bar view only once
                        if (layout.findViewWithTag<View>(dialog.bottomBarTag) == null) {
                            // The width of -1 is MATCH_PARENT and the height is 1 pixel; gravity
                            // 80 is Gravity.BOTTOM, which pins the bar to the bottom edge.
                            val params = FrameLayout.LayoutParams(-1, 1)
                            params.gravity = 80
                            layout.addView(dialog.bottomBarView, params)
                        }
                        // The padding is read before the listener is attached, so the listener
                        // keeps the content root's original bottom padding as its base.
                        val paddingBottom = dialog.contentRoot.paddingBottom
                        val contentRoot = dialog.contentRoot
                        val insetsListener = DialogInsetsListener(dialog, layout, paddingBottom)
                        ViewCompat.setOnApplyWindowInsetsListener(contentRoot, insetsListener)
                        // Requesting insets dispatches them now instead of waiting for the next
                        // layout pass.
                        ViewCompat.requestApplyInsets(dialog.contentRoot)
                    }
                }
            }
        }
    }
}
