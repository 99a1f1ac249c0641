/*
 * Loads the locked folders for the given album names on the calling thread, which is the
 * background runner when started from LockPathsCallback. It then posts LockFilesTask to the UI
 * thread with the lock counts, message and paths.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import soltefen.LockedFolderLoader
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import kotlin.jvm.internal.Ref

class ShowLockResultAction(
    private val albumNames: List<String>,
    private val owner: LockFilesManager,
    private val dialogRef: Ref.ObjectRef<ProgressDialog2?>,
    private val lockSource: FilesLockSource,
    private val failedCount: Int,
    private val successCount: Int,
    private val message: String?,
    private val onDone: (Boolean, Set<String>) -> Unit,
    private val paths: Set<String>,
    ) : () -> Unit {
        override fun invoke() {
            val lockedFolders = LockedFolderLoader.loadFolders("场景A", albumNames)
            // The LockFilesTask callback is adapted so onDone always gets a non-null set, with a
            // null locked set turned into an empty one.
            owner.activity.runOnUiThread(
                LockFilesTask(
                    owner,
                    dialogRef,
                    lockedFolders,
                    lockSource,
                    failedCount,
                    successCount,
                    message,
                    { ok, locked -> onDone(ok, locked.orEmpty()) },
                    paths
                )
            )
        }
    }
