/*
 * Builds a no-argument callback that, when invoked, puts focus on the rename dialog's subtitle
 * field with the keyboard shown, then widens the dialog to nearly the full screen width.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setDialogWidth
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.RenameStoryDialog
import app.util5.focusAndShowKeyboard
import kotlin.jvm.internal.Lambda

internal class RenameStoryDialogClosure6x1(
    private val thisApply: AlertDialog,
    private val viewBinding: DialogRenameStoryBinding,
    private val dialog: AlertDialog,
    private val outer: RenameStoryDialog
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        thisApply.focusAndShowKeyboard(viewBinding.subtitleInput)
        // The width is screen pixels minus 20 scaled by the activity's density, truncated by
        // toInt; for example, 1080 px at density 2.625 gives 1080 - 52 = 1028.
        dialog.setDialogWidth(
            thisApply.context.resources.displayMetrics.widthPixels - (outer.activity.resources.displayMetrics.density * 20).toInt()
        )
    }
}
