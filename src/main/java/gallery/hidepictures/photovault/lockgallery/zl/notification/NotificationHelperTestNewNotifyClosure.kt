/*
 * A suspend coroutine block that hands both plans, the type and the receiver class to
 * NotificationHelper.showNotification, together with the count from CropTabItems(...).fetch() over
 * a MediaFetcher for NotificationHelper.context.
 */
package gallery.hidepictures.photovault.lockgallery.zl.notification

import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationType
import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationPlan
import gallery.hidepictures.photovault.lockgallery.ss.helpers.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.zl.helpers.CropTabItems

import kotlinx.coroutines.CoroutineScope

internal class NotificationHelperTestNewNotifyClosure(
    private val plan: NotificationPlan,
    private val planForStatistics: NotificationPlan,
    private val type: NotificationType,
    private val clazz: Class<*>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = NotificationHelper.context
        // The fetch runs while the arguments are evaluated, so it finishes before showNotification
        // is entered; clazz goes in as notificationReceiver.
        NotificationHelper.showNotification(
            plan,
            planForStatistics, type, CropTabItems(
                context,
                MediaFetcher(context)
            ).fetch().count,
            notificationReceiver = clazz
        )
    }
}
