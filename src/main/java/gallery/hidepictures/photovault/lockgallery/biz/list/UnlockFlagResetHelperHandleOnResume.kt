/*
 * Resets unlock flags due at the current time. If any were pending, it posts the favorite event
 * and calls `dataSource` on the main thread. It returns whether any were pending, and false on any
 * exception.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import app.dispatch7.AppDatabases
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询当前时间下待处理的记录数：
 *  - 大于 0 时切到主线程发送事件并执行 dataSource()
 *
 * @return 是否存在待处理记录；出现异常时返回 false。
 */
suspend fun DeferredEventPoster.checkResumeFlag(): Boolean {
    return try {
        val recordDao = AppDatabases.getRecordDao(host)
        val now = System.currentTimeMillis()
        val pendingCount = recordDao.resetUnlockFlags(now)
        hasPendingEvent = pendingCount > 0
        if (hasPendingEvent) {
            withContext(Dispatchers.Main) {
                notifyFavoriteAndInvoke()
            }
        }
        hasPendingEvent
    } catch (e: Exception) {
        hasPendingEvent = false
        false
    }
}
