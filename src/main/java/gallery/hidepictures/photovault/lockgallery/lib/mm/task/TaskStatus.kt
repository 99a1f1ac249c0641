package gallery.hidepictures.photovault.lockgallery.lib.mm.task

/** Where a task queued in [TaskManager] stands. */
enum class TaskStatus {
    PENDING,
    RUNNING,
    COMPLETED,
    FAILED,
}
