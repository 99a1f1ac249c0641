/*
 * Reads the same v193_notification_abt remote-config string, with "-1" as its default, and maps it
 * to the statistics NotificationPlan through NotificationHelper's toPlanE conversion.
 */
package gallery.hidepictures.photovault.lockgallery.zl.utils

import config.RemoteConfig
import gallery.hidepictures.photovault.lockgallery.App

internal object NotificationHelperNotificationPlanForStatisticsClosure2 : () -> NotificationPlan {
    override fun invoke(): NotificationPlan {
        val abTestValue = RemoteConfig.getString("v193_notification_abt", "-1")
        App.getAppContext()
        return NotificationHelper.run { abTestValue.toPlanE() }
    }
}
