/*
 * Loads the locked folders for sceneName on whichever thread calls invoke. It then posts a
 * LockFinishRunnable to the UI thread with that list and every value it was given, passing
 * sceneName as the pending path to remove. It returns Unit to meet the Callback contract.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.callback.Callback
import app.callback.FilterPredicate
import soltefen.LockedFolderLoader
import app.update.LoadingDialog
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import kotlin.jvm.internal.Ref

class LockPreparation(
    private val sceneName: String,
    private val owner: LockFilesManager,
    private val dialogRef: Ref.ObjectRef<*>,
    private val lockDialog: LoadingDialog,
    private val source: FilesLockSource,
    private val failedCount: Int,
    private val successCount: Int,
    private val displayName: String,
    private val onFinish: FilterPredicate
) : Callback {
    override fun invoke(): Any? {

        // The load happens here, not inside the runnable, so it does not run on the UI thread.
        val list = LockedFolderLoader.loadFolders("场景BC", listOf(sceneName))
        owner.activity.runOnUiThread(
            LockFinishRunnable(
                owner,
                dialogRef,
                lockDialog,
                sceneName,
                list,
                source,
                failedCount,
                successCount,
                displayName,
                onFinish
            )
        )
        return Unit
    }

}
