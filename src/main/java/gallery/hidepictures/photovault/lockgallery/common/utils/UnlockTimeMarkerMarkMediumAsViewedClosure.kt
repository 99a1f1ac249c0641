/*
 * Coroutine body that, when the record table holds an entry for the medium's path, sets the
 * medium's unlockTime to 0 and isViewedAfterUnlock to false in place and then posts
 * MarkVideoAsViewedEvent for it. The database query runs on whatever dispatcher the caller uses,
 * and only the post switches to Main. Any exception is printed and swallowed, so the caller never
 * sees a failure. When no record matches, the medium is left unchanged and no event is sent.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import org.greenrobot.eventbus.EventBus
import app.dispatch7.AppDatabases
import app.favorite.MarkVideoAsViewedEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 若数据库中存在该文件，清除其解锁状态并在主线程发送事件
 */
internal class UnlockTimeMarkerMarkMediumAsViewedClosure(private val medium: Medium) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (AppDatabases.getRecordDao(App.AppUtils.getAppContext()).countByPathName(medium.path) > 0) {
                medium.unlockTime = 0L
                medium.isViewedAfterUnlock = false

                // Posting on Main means subscribers that run on the posting thread get the event
                // on the UI thread.
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(MarkVideoAsViewedEvent(medium))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
