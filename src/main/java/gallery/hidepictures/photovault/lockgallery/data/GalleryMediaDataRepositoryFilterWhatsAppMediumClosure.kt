package gallery.hidepictures.photovault.lockgallery.data

import media.MediaEntry

/**
 * Predicate over media entries that keeps only those whose medium's parent path is one of the
 * given paths; matching is exact string equality.
 */
internal class GalleryMediaDataRepositoryFilterWhatsAppMediumClosure(private val whatsAppPaths: ArrayList<String>) : (MediaEntry) -> Boolean {
    override fun invoke(it: MediaEntry): Boolean {
        // Entries without a medium are matched by an empty parent path
        return whatsAppPaths.contains(it.medium?.parentPath ?: "")
    }
}
