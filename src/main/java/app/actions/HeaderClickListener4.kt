package app.actions

import android.app.Dialog
import android.view.View
import app.dialogs.ColorListDialog
import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment

/**
 * Click listener shared by several screens; [kind] picks what a click does with [target]:
 * - 6: new folder dialog, the cancel button: closes the dialog.
 * - 9: file picker, the video tab: marks the third tab with the bottom divider and shows it.
 * - 11: unlock limits dialog, the fourth option: selects a limit of 4.
 * A kind with a target of another type fails with ClassCastException.
 */
class HeaderClickListener4(
    val target: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            6 -> (target as Dialog).dismiss()
            9 -> {
                // Each tab has its own divider; only the selected tab's one is shown.
                val fragment = target as PickerFileFragment
                val binding = fragment.requireViewBinding() as FragmentPickerFileBinding
                ViewUtils.hide(binding.topLine)
                ViewUtils.hide(binding.topLine1)
                ViewUtils.show(binding.topLine2)
                fragment.setCurrentTab(fragment.tabIndexTwo)
            }
            11 -> (target as ColorListDialog).updateSelection(4)
            else -> throw IllegalStateException("HeaderClickListener4: no action for kind $kind")
        }
    }
}
