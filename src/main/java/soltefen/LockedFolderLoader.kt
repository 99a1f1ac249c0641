/*
 * Looks up each folder name in the directory database and builds a LockSummary for every record
 * that has an id.
 */
package soltefen

import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary

object LockedFolderLoader {
    @JvmStatic
    fun loadFolders(path: String, folderNames: List<String>): ArrayList<LockSummary>? {
        // An empty name list returns null without opening the database.
        if (folderNames.isEmpty()) return null
        return runCatching {
            val dao = AppDatabases.getDirectoryDao(App.instance)
            // Names without a record or an id are dropped, so three names with one unknown give
            // two summaries. An empty result or any exception during lookup yields null instead of
            // a list.
            folderNames
                .mapNotNullTo(ArrayList<LockSummary>()) { folderName ->
                    val record = dao.findRecord(folderName)
                    record?.id?.let {
                        // The snapshot takes the record's id and name, and its timestamp is set
                        // from the record's modified value.
                        LockSummary(LockSnapshot(it, record.name).apply {
                            timestamp = record.modified
                        })
                    }
                }
                .takeIf { it.isNotEmpty() }
        }.getOrNull()
    }
}
