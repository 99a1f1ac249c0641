package gallery.hidepictures.photovault.lockgallery.zl.utils

/**
 * The reminders ReminderScheduler enqueues; the work's "reminder_type" input holds the name, and
 * "reminder_tag_<name>" tags the work.
 */
enum class ReminderType {
    /** Low storage or large screenshots: the clean reminder. */
    CLEAN,

    /** The private vault reminder. */
    PRIVACY
}
