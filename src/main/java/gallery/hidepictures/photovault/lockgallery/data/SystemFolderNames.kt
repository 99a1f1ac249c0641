/*
 * Matches a name exactly and case-sensitively against three reserved folder names, and any other
 * string gives false.
 */
package gallery.hidepictures.photovault.lockgallery.data

fun String.isSystemFolder(): Boolean = when (this) {
    "favorites",
    "recycle_bin",
    "restored_from_private",
    -> true
    else -> false
}
