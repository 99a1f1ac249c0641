/*
 * Holds how many items were restored and the optional folder they went to.
 */
package gallery.hidepictures.photovault.lockgallery.biz

data class RestoreToastEvent(
    val restoredCount: Int,
    val targetFolder: String?
)
