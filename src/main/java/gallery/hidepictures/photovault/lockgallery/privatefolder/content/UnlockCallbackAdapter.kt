/*
 * Adapts unlock results to a session's listener.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import analytics.NorthStarEvents
import android.os.Bundle
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import app.support2.LockState

class UnlockCallbackAdapter(val session: LockFilesManager.LockCompletion) {

    /**
     * On success or failure it clears the unlocking flag, reads the listener before calling
     * onComplete, and only then notifies it.
     */
    fun onUnlockSuccess(paths: List<MediumParcel>) {
        LockState.unlocking = false
        val callback = session.listener
        // onComplete clears the running task, posts the manager's refresh and frees the scene slot.
        session.onComplete()
        callback.onFilesReady(paths)
        // Only success sends an analytics event, tagged with type "unlock".
        NorthStarEvents.sendEvent(Bundle().apply {
            putString("type", "unlock")
        })
    }

    /**
     * The paths argument is ignored; the listener only receives onFinished.
     */
    fun onUnlockFailure(paths: String) {
        LockState.unlocking = false
        val callback = session.listener
        session.onComplete()
        callback.onFinished()
    }

}
