/*
 * Clears the unlock time stored for one medium, doing the database work on a fresh IO coroutine
 * that the caller neither waits for nor cancels. The medium's in-memory unlock fields are reset,
 * and MarkVideoAsViewedEvent is posted on the main thread, only when clearUnlockTime reports at
 * least one changed row. Any exception is printed and not rethrown.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

import app.dispatch7.AppDatabases
import app.favorite.MarkVideoAsViewedEvent
import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UnlockTimeMarker {

    fun markMediumAsViewed(medium: Medium) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = AppDatabases.getRecordDao(App.AppUtils.getAppContext())
                val count = db.clearUnlockTime(medium.path)

                if (count > 0) {
                    medium.unlockTime = 0L
                    medium.isViewedAfterUnlock = false
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault().post(MarkVideoAsViewedEvent(medium))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
