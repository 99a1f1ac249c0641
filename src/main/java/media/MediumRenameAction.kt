package media

import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.biz.RenameTask
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * Result of the rename dialog for one medium: on success with a new path the stored row is moved
 * (see [RenameTask]); otherwise the progress dialog kept in dialogRef is closed.
 */
class MediumRenameAction(
    private val dialogRef: Ref.ObjectRef<Any>,
    private val medium: Medium,
    private val activity: BaseSimpleActivity,
    private val path: String,
    private val onDone: (String) -> Unit
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, newPath: String) {
        if (success && newPath.isNotEmpty()) {
            ErrorLogger.execute(
                RenameTask(medium, activity, path, newPath, AtomicReference<ProgressDialog3?>()) {
                    (dialogRef.element as? CopyProgressDialog)?.dismissOnUiThread()
                    onDone(it)
                }
            )
        } else {
            (dialogRef.element as? CopyProgressDialog)?.dismissOnUiThread()
        }
    }
}
