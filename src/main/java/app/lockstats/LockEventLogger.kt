package app.lockstats

import analytics.AppHolder
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource

/** The analytics events of locking files, reported with where the lock was started from. */
object LockEventLogger {

    /** Sends event with its source as "from", in lower case ("album", "files", ...). */
    @JvmStatic
    fun logEvent(event: String, source: FilesLockSource) {
        AppHolder.logEvent(event, source.name.lowercase())
    }
}
