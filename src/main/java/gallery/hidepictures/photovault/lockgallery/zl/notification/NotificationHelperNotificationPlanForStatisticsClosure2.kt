package gallery.hidepictures.photovault.lockgallery.zl.notification

import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationPlan
import config.RemoteConfig

/**
 * Provides [NotificationPlan] for statistics notifications based on the `v193_notification_abt`
 * remote config key.
 */
internal object NotificationHelperNotificationPlanForStatisticsClosure2 : () -> NotificationPlan {

    override fun invoke(): NotificationPlan {
        // Reads the same key as the regular plan, so both plans follow one remote experiment
        // value.
        val value = RemoteConfig.getString("v193_notification_abt", "-1")
        return NotificationHelper.parsePlanOrE(value)
    }
}
