package gallery.hidepictures.photovault.lockgallery.biz

import android.net.Uri
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * The storage-access answer for RestoreHelper.restoreFiles (the RestoreHelper side of
 * SelectResultAction kind 0, which does the same for FileMoveObserver). Once access is granted,
 * a progress dialog opens and RestoreOrShortcutTask puts [binPaths] back off the main thread:
 * RestoreResultCallback moves the dialog on per file and marks when one came back, and
 * StorageSpaceChecker's finishing mode closes the dialog and reports to [callback] whether any
 * file was restored. A refused access reports false at once.
 */
class RestoreAccessCallback(
    private val binPaths: ArrayList<String>,
    private val helper: RestoreHelper,
    private val callback: (Boolean) -> Unit,
) : (Boolean, Uri?) -> Unit {

    override fun invoke(granted: Boolean, uri: Uri?) {
        if (!granted) {
            callback(false)
            return
        }
        val activity = helper.activity
        val dialog = ProgressDialog(activity)
        val restored = Ref.BooleanRef()
        val onProgress = RestoreResultCallback(helper, restored, dialog, binPaths.size)
        val onDone = StorageSpaceChecker(helper, dialog, { _ -> callback(restored.element) }, AtomicReference<Boolean?>(), 1)
        ErrorLogger.execute(RestoreOrShortcutTask(binPaths, activity, helper, onProgress, onDone, 0))
    }
}
