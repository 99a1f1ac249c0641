/*
 * Internal per-file restore decision that UnlockTask maps to a BatchResult.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content.batch

internal sealed class RestorePlan {
    data class Success(val finalTargetPath: String) : RestorePlan()
    object NoRestore : RestorePlan()
}
