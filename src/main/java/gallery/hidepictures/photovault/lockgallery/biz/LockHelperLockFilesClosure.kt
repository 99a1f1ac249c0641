package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as LockHelper

import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The lock of [files] once the user has confirmed it (LockAfterConfirm, launched on the main
 * dispatcher in the activity's scope): LockFilesTask's first kind shows the progress dialog and the
 * target-folder picker, preselecting [path], the folder the files come from, and [onLocked] gets the
 * outcome. A lock started from the photo pager counts as a detail-screen lock, any other as an
 * album lock (FilesLockSource picks the result toast and events).
 */
class LockHelperLockFilesClosure(
    private val helper: LockHelper,
    private val path: String,
    private val files: ArrayList<String>,
    private val onLocked: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source = if (helper.activity is ViewPagerActivity) FilesLockSource.DETAIL else FilesLockSource.ALBUM
        LockFilesTask(helper, files, path, files, source, onLocked).run()
    }
}
