/*
 * Finishes a lock on the UI thread. It dismisses both progress dialogs, drops the path from the
 * manager's pending list and asks SolteFenViewModel to show a toast for the loaded files. It then
 * posts the lock event and updates preferences, and finally reports true to onFinish and logs the
 * counts.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import androidx.lifecycle.ViewModelProvider
import app.callback.FilterPredicate
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as EventBus
import app.prefs.PrefsUtil as PrefsHelper
import app.update.LoadingDialog
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.biz.lock.SolteFenViewModel
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import kotlin.jvm.internal.Ref

class LockFinishRunnable(
    private val owner: LockFilesManager,
    private val dialogRef: Ref.ObjectRef<*>,
    private val dialog: LoadingDialog,
    private val path: String,
    private val files: ArrayList<*>?,
    private val source: FilesLockSource,
    private val failedCount: Int,
    private val successCount: Int,
    displayName: String,
    private val onFinish: FilterPredicate
) : Runnable {
    override fun run() {
       owner.run {
           val activity1 = activity
           // Returning here skips every later step, including onFinish, so the caller is not
           // notified when the activity is going away.
           if (activity1.isFinishing || activity1.isDestroyed) return
           (dialogRef.element as ProgressDialog2?)?.dismiss()
           if (dialog.isShowing) {
               dialog.dismiss()
           }
           // This matches the path that LockPreparation passes in as sceneName.
           pendingPaths.remove(path)

           ViewModelProvider(activity1).get(SolteFenViewModel::class.java)
               .showToast(files, source)

           EventBus.get().with("event_lock_files").post(true)
           val value = true
           PrefsHelper.putBoolean("show_private_new", value)

           // The start-private prompt is enabled only when isFiveStared is false and
           // isStartPrivateShowed is false.
           if (!AppDatabases.getPreferences(activity1).isFiveStared) {
               if (!AppDatabases.getPreferences(activity1).isStartPrivateShowed()) {
                   AppSettings.setStartPrivateCanShow(true)
               }
           }
           onFinish.invoke(true)
           LogUtils.log(
               activity1,
               "onLockSuccess successCount:$successCount failedCount:$failedCount"
           )
       }
    }
}
