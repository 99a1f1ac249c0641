/*
 * Reacts to a yes/no answer that comes with an optional Uri. On yes it opens a RenameItemDialog
 * for the single path. On no it does nothing. A DeferredAction and a MediumRenameAction are both
 * built around one shared Ref.ObjectRef and handed to the dialog.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.ui.tips.DeferredAction
import android.net.Uri
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlin.jvm.internal.Ref
import media.MediumRenameAction

class ConfirmPathCallback(
    val activity: BaseSimpleActivity,
    val path: String,
    val move: Boolean,
    val onConfirm: (Boolean) -> Unit,
    val medium: Medium,
    val onDone: (String) -> Unit,
) : (Boolean, Uri?) -> Unit {
    override fun invoke(confirmed: Boolean, uri: Uri?) {
        if (confirmed) {
            // Starts empty. The same ref goes to both DeferredAction and MediumRenameAction, so
            // whatever one stores in element is visible to the other.
            val dialogRef = Ref.ObjectRef<Any>()
            val paths = arrayListOf(path)
            val deferred = DeferredAction(1, activity, dialogRef)
            val renameAction = MediumRenameAction(dialogRef, medium, activity, path, onDone)
            RenameItemDialog(
                activity,
                path,
                paths,
                move,
                onConfirm,
                { deferred.invoke() },
                renameAction,
            )
        }
    }
}
