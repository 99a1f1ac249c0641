package gallery.hidepictures.photovault.lockgallery.biz.organize

import albums.AlbumEntry
import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the folders a photo can be organized into, Favorites first, then every gallery folder
 * with its newest photo as thumbnail (newest folder first), into the view model's directories.
 */
class QuickOrganizeViewModelGetDirectoryListClosure(
    private val context: Context,
    private val viewModel: QuickOrganizeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = GalleryDatabase.getInstance(context).mediaDao()
        val favorites = dao.queryFolderSummaries(
            SimpleSQLiteQuery(
                "SELECT COUNT(*) AS mediaCnt, MAX(last_modified) AS last_modified, full_path FROM media" +
                    " WHERE is_favorite = 1 AND is_private = 0 AND deleted_ts = 0"
            )
        ).firstOrNull()
        val folders = dao.queryFolderSummaries(
            SimpleSQLiteQuery(
                "SELECT parent_path, COUNT(*) AS mediaCnt, MAX(last_modified) AS last_modified, full_path FROM media" +
                    " WHERE is_private = 0 AND deleted_ts = 0 GROUP BY parent_path ORDER BY last_modified DESC"
            )
        )
        val list = ArrayList<DirectoryHolder>()
        list.add(DirectoryHolder(AlbumEntry("favorites", favorites?.fullPath ?: "", "favorites", favorites?.count ?: 0)))
        for (row in folders) {
            val path = row.path ?: continue
            // The name is the folder's path: a click moves the photo into the folder it names.
            list.add(DirectoryHolder(AlbumEntry(path, row.fullPath ?: "", path, row.count)))
        }
        viewModel.directories.postValue(list)
    }
}
