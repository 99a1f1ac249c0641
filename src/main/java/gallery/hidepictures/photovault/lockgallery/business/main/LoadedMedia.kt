/*
 * Wraps a list of FolderList values in one data object.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import app.gallery.model.FolderList

data class LoadedMedia(val data:List<FolderList>) {
}
