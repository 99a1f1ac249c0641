package gallery.hidepictures.photovault.lockgallery.zl.utils

/**
 * A/B plans of the reminder notifications, picked by remote config ("0" to "3" give A to D;
 * E is the fallback of the statistics notifications).
 */
enum class NotificationPlan {
    PLAN_A,
    PLAN_B,
    PLAN_C,
    PLAN_D,
    PLAN_E
}
