/*
 * Handles a tap on an item of a debug language dialog by toasting part of the tapped message, with
 * the toast call chosen by which string resource the dialog was opened for. Most ids toast the
 * clicked text, while ui_toast_str1 ignores the clicked item and toasts its own formatted resource
 * instead.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.content.DialogInterface
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import toast.ToastHelper

/** Shows the text after ": " of the clicked item; a few message ids use a different toast style. */
class DebugDialogClickListener(
    private val fragment: DebugLanguageFragment,
    private val messageId: Int,
    private val messages: ArrayList<String>,
) : DialogInterface.OnClickListener {
    /**
     * `which` indexes `messages`, and the toasted text is the segment after the first ": ". For
     * example, "de: Hallo" gives "Hallo", and "a: b: c" gives "b". A message with no ": " makes
     * index 1 throw IndexOutOfBoundsException.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The eight ids listed pass true as the fourth showToast argument, and every id except
        // ui_toast_str1 passes false there in the last branch. This is the only difference between
        // the first and last branches.
        if (messageId == R.string.ui_toast_str12 || messageId == R.string.hide_toast001 || messageId == R.string.img_dialog_tip001
            || messageId == R.string.filemanager_cancel || messageId == R.string.rate_content || messageId == R.string.privacy_deny || messageId == R.string.rate_need_retry2
            || messageId == R.string.rate_no_market) ToastUtils.showToast(
            fragment.requireActivity(), messages[which].split(": ")[1], true, true, false
        ) else if (messageId == R.string.ui_toast_str1) ToastHelper.showAt(
            fragment.requireContext(),
            String.format(
                fragment.requireActivity().getString(
                    R.string.ui_toast_str1
                ), " \uD83C\uDF89"
            ),
            0,
            true,
            false,
            false,
            48,
            false,
            fragment.requireContext().resources.getDimensionPixelSize(
                R.dimen.toast_bottom_margin
            )
        ) else ToastUtils.showToast(
            fragment.requireActivity(), messages[which].split(": ")[1], true, false, false
        )
    }
}
