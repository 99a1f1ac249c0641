/*
 * Pairs a loaded list of FolderItem with an isAllData flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import app.gallery.model.FolderItem
data class LoadedDir(
    val isAllData:Boolean,
    val data:List<FolderItem>,
)
