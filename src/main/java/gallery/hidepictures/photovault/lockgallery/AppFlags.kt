package gallery.hidepictures.photovault.lockgallery

/**
 * Process-wide state of the start: [flag] turns true once App's background start work
 * ([AsyncInitRunnable]) has finished, so a crash report can tell an early crash from a later one.
 */
object AppFlags {
    @JvmField
    @Volatile
    var flag = false
}
