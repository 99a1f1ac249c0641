package gallery.hidepictures.photovault.lockgallery.business.main

import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * The validation hooks of MediaChecks.kt under the class name their callers use
 * (`MediaChecks.checkMedium(medium)`); they forward to the top-level functions.
 */
object MediaChecks {

    @JvmStatic
    fun checkMedium(medium: Medium) = gallery.hidepictures.photovault.lockgallery.business.main.checkMedium(medium)

    @JvmStatic
    fun checkDirectory(dir: FolderItem) = gallery.hidepictures.photovault.lockgallery.business.main.checkDirectory(dir)
}
