/*
 * Declares two top-level validation functions, exported to Java as checkMedia and checkFolder, for
 * a medium or a folder.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

// Validation hooks; both bodies are empty.
@JvmName("checkMedia")
fun checkMedium(medium: Medium) {
}
@JvmName("checkFolder")
fun checkDirectory(dir: FolderItem) {
}
