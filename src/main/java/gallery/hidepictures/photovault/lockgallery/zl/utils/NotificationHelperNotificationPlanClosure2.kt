package gallery.hidepictures.photovault.lockgallery.zl.utils

import abtest.AbTestConfig
import gallery.hidepictures.photovault.lockgallery.App

/**
 * Builds the notification plan from the A/B value, with "-1" when the value is absent.
 */
internal object NotificationHelperNotificationPlanClosure2 : () -> NotificationPlan {
    override fun invoke(): NotificationPlan {
        val abTestValue = AbTestConfig.getString("v193_notification_abt", "-1")
        App.getAppContext()
        return NotificationHelper.parseNotificationPlan(abTestValue)
    }
}
