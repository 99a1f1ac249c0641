/*
 * Result of one batch item: success with an optional final path, or failure.
 */
package gallery.hidepictures.photovault.lockgallery.content.batch

sealed class BatchResult {
    data class Success(val finalTargetPath: String?) : BatchResult()
    object Failure : BatchResult()
}
