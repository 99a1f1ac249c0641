/*
 * Runnable with two jobs that share one set of untyped fields, selected by kind through the two
 * public constructors. Kind 0 creates a progress dialog sized to the file count. It then hands
 * folder-list building to BuildFolderListAction on a background runner, together with the picker
 * dialog and the callback. Kind 1 dismisses the progress dialog, calls showToast on the activity's
 * SolteFenViewModel, posts an event, sets preference flags and reports completion.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as PrivatePortController

import androidx.lifecycle.ViewModelProvider
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.biz.lock.SolteFenViewModel
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import java.io.Serializable
import kotlin.jvm.internal.Ref
import tasks.BackgroundRunner
import app.settings.PinnedFolders as SpUtils

// kind 0 loads the folder list and opens the picker, any other kind finishes a lock run
class LockFilesTask private constructor(
    val kind: Int,
    val controller: PrivatePortController,
    val files: ArrayList<*>?,
    val nameOrCallback: Any?,
    val holder: Serializable,
    val source: FilesLockSource,
    val callbackOrPaths: Any?,
) : Runnable {

    /**
     * Kind 0 layout: targetName goes to nameOrCallback, lockFiles to holder and onLocked to
     * callbackOrPaths. run casts them back in that order.
     */
    constructor(
        controller: PrivatePortController,
        files: ArrayList<String>,
        targetName: String,
        lockFiles: ArrayList<String>,
        source: FilesLockSource,
        onLocked: (Boolean) -> Unit,
    ) : this(0, controller, files, targetName, lockFiles, source, onLocked)

    /**
     * Kind 1 layout: onComplete goes to nameOrCallback, dialogRef to holder and lockedPaths to
     * callbackOrPaths.
     */
    constructor(
        controller: PrivatePortController,
        dialogRef: Ref.ObjectRef<ProgressDialog2?>,
        files: ArrayList<*>?,
        source: FilesLockSource,
        lockedCount: Int,
        totalCount: Int,
        folderName: String?,
        onComplete: (Boolean, Set<String>?) -> Unit,
        lockedPaths: Set<String>?,
    ) : this(1, controller, files, onComplete, dialogRef, source, lockedPaths)

    override fun run() {
        when (kind) {
            0 -> {
                val innerController = controller
                val activity = innerController.activity
                // files is non-null for kind 0 because that constructor takes a non-null list, so
                // this !! holds.
                val progressDialog = ProgressDialog3(activity, files!!.size)
                val lockDialog = innerController.optionsDialog
                val lockFiles = holder as ArrayList<String>
                val onLocked = callbackOrPaths as (Boolean) -> Unit
                val targetName = nameOrCallback as String
                BackgroundRunner.run(
                    BuildFolderListAction(
                        innerController,
                        targetName,
                        progressDialog,
                        lockDialog,
                        lockFiles,
                        onLocked
                    )
                )
            }

            else -> {
                val innerController2 = controller
                // Both checks must pass. For a finishing or destroyed activity nothing below runs,
                // so the dialog stays and onComplete is never called.
                if (!innerController2.activity.isFinishing) {
                    val activity = innerController2.activity
                    if (!activity.isDestroyed) {
                        // The ref's element may be null, in which case no dialog is dismissed.
                        val dialog = (holder as Ref.ObjectRef<ProgressDialog2?>).element
                        dialog?.dismiss()
                        ViewModelProvider(activity).get(SolteFenViewModel::class.java)
                            .showToast(files, source)
                        // Subscribers of event_lock_files receive true after each completed run.
                        com.ga.editor.basecommon.liveeventbus.LiveEventBus.get().with("event_lock_files")
                            .post(true)
                        AppDatabases.getPreferences(activity)
                        // show_private_new is set on every completed run, independent of the
                        // checks below.
                        SpUtils.putBoolean("show_private_new", true)
                        // The start-private prompt is enabled only when the user has not five-starred
                        // and it has not been shown yet (as LockFinishRunnable).
                        if (!AppDatabases.getPreferences(activity).isFiveStared && !AppDatabases.getPreferences(activity)
                                .isStartPrivateShowed()
                        ) {
                            AppDatabases.getPreferences(activity)
                            AppSettings.setStartPrivateCanShow(true)
                        }
                        val onComplete = nameOrCallback as (Boolean, Set<String>?) -> Unit
                        // Always reports success. The paths may be null and are passed on as
                        // given.
                        onComplete.invoke(true, callbackOrPaths as Set<String>?)
                    }
                }
            }
        }
    }
}
