package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import analytics.NorthStarEvents
import android.os.Bundle
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import app.support2.LockState

class UnlockCallbackAdapter(val session: LockFilesManager.LockCompletion) {

    /**
     * Releases the slot held by this task and clears the running task before calling back.
     */
    fun onUnlockSuccess(paths: List<MediumParcel>) {
        LockState.unlocking = false
        val server = session.outer
        val callback = session.callback
        LockFilesManager.currentTask = null
        LockFilesManager.notifyRefresh(server)
        LockFilesManager.availableSlots.release()
        callback.onSuccess(paths)
        NorthStarEvents.sendEvent(Bundle().apply {
            putString("type", "unlock")
        })
    }

    fun onUnlockFailure(paths: String) {
        val server = session.outer
        val callback = session.callback
        // Also releases the slot, so either outcome frees it.
        LockFilesManager.notifyRefresh(server)
        LockFilesManager.availableSlots.release()
        callback.onFailure()
    }

}
