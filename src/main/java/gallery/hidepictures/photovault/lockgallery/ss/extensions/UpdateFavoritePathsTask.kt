package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.content.Context
import models.FileDirItem

/**
 * After files were moved into [destination], each favorite row is moved with its file: the row of
 * the old path gets the new path, name and parent. A failing row is skipped and the rest go on.
 */
internal class UpdateFavoritePathsTask(
    private val fileDirItems: ArrayList<FileDirItem>,
    private val destination: String,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        for (item in fileDirItems) {
            val newPath = "$destination/${item.name}"
            try {
                context.hiddenPathDao.insertRecord(newPath, item.name, destination, item.path)
            } catch (ignored: Exception) {
            }
        }
    }
}
