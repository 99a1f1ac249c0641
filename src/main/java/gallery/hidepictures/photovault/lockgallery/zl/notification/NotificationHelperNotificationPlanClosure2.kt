/*
 * Reads the remote string on each call, with "-1" when the key is unset, and returns whatever
 * NotificationHelper.parsePlan makes of it.
 */
package gallery.hidepictures.photovault.lockgallery.zl.notification

import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationPlan
import config.RemoteConfig

/**
 * Provides [NotificationPlan] based on the `v193_notification_abt` remote config key.
 */
internal object NotificationHelperNotificationPlanClosure2 : () -> NotificationPlan {

    override fun invoke(): NotificationPlan {
        val value = RemoteConfig.getString("v193_notification_abt", "-1")
        return NotificationHelper.parsePlan(value)
    }
}
