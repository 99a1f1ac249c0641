package gallery.hidepictures.photovault.lockgallery.zl.utils

import gallery.hidepictures.photovault.lockgallery.ss.helpers.MediaFetcher
import kotlinx.coroutines.CoroutineScope
import scanner.ScreenshotsScanner

/**
 * Scans screenshots and shows a notification carrying their count; the scan runs in the calling
 * coroutine.
 */
internal class NotificationHelperTestNewNotifyClosure(
    private val plan: NotificationPlan,
    private val planForStatistics: NotificationPlan,
    private val type: NotificationType,
    private val clazz: Class<out Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = NotificationHelper.context
        // Only the count of the scan result is passed on; a zero count is still sent to
        // the notification.
        val result = ScreenshotsScanner(context, MediaFetcher(context)).scan()
        NotificationHelper.deliver(
            plan,
            planForStatistics,
            type,
            result.count,
            activityClass = clazz
        )
    }
}
