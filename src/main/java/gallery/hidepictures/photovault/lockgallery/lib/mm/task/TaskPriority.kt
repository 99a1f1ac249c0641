package gallery.hidepictures.photovault.lockgallery.lib.mm.task

/**
 * The order in which [TaskManager] runs queued tasks on its next start: tasks are sorted by
 * ordinal, so HIGH runs first.
 */
enum class TaskPriority {
    HIGH,
    NORMAL,
    LOW,
}
