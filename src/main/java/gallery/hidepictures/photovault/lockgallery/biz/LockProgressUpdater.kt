package gallery.hidepictures.photovault.lockgallery.biz

/**
 * Posted to the UI thread by [LockFilesManager.updateProgress]: moves the manager's lock progress
 * dialog to [progress] of [total]. Nothing happens while no dialog is held.
 */
class LockProgressUpdater(
    private val manager: LockFilesManager,
    private val progress: Int,
    private val total: Int
) : Runnable {

    override fun run() {
        manager.progressDialog?.updateProgress(progress, total)
    }
}
