package gallery.hidepictures.photovault.lockgallery.backup.content

import analytics.NorthStarEvents
import android.os.Bundle
import app.support2.LockState
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel

/**
 * Carries an unlock run's reports to the host's [LockController.UnlockListener] on the main
 * thread: [start] has the host make its progress dialog (onUnlockComplete), [onUnlockProgress]
 * feeds it, and [onUnlocked] hands over the media that came out and ends the run.
 */
class UnlockListenerDelegate(val listener: LockController.UnlockListener) {

    fun start() {
        App.getInstance().runOnMainThread(Runnable { listener.onUnlockComplete() })
    }

    fun onUnlockProgress(done: Int, total: Int) {
        App.getInstance().runOnMainThread(Runnable { listener.onUnlockProgress(done, total) })
    }

    /** Clears the unlock-running flag before the host gets the result. */
    fun onUnlocked(successList: List<MediumParcel>) {
        LockState.unlocking = false
        App.getInstance().runOnMainThread(Runnable { listener.onUnlocked(successList) })
        NorthStarEvents.sendEvent(Bundle().apply {
            putString("type", "unlock")
        })
    }
}
