/*
 * Pairs a list of FolderItem with the isAllData flag.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import app.gallery.model.FolderItem

data class LoadedDir(val isAllData: Boolean, val data:List<FolderItem>) {
}
