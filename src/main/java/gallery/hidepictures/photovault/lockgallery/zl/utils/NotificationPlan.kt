package gallery.hidepictures.photovault.lockgallery.zl.utils

/**
 * A/B plans of the reminder notifications, picked by remote config ("0" to "3" give A to D;
 * E is the fallback of the statistics notifications). [plan] names the plan in the analytics events
 * and the notification's intent extras.
 */
enum class NotificationPlan(val plan: String) {
    PLAN_A("a"),
    PLAN_B("b"),
    PLAN_C("c"),
    PLAN_D("d"),
    PLAN_E("e")
}
