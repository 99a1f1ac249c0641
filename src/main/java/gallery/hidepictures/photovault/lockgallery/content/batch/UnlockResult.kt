/*
 * Internal outcome of one unlock; success always has a non-null path.
 */
package gallery.hidepictures.photovault.lockgallery.content.batch

sealed class UnlockResult {
    data class Success(val finalTargetPath: String) : UnlockResult()
    object Failure : UnlockResult()
}
