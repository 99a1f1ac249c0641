/*
 * Finishes a createNewFolderSync wait once the folder dialog reports a path. On an IO coroutine in
 * the activity's lifecycle scope, it resolves the path and then resumes the continuation on the
 * main thread with the path and a flag that says whether to insert it into the database. A new
 * folder passes through unchanged with the flag true. For an existing folder, a matching album
 * record from the thumbnail DAO supplies the path and clears the flag. Otherwise the first child
 * directory whose name matches, ignoring case, PathUtils.getFilenameFromPath of the path replaces
 * it.
 */
package gallery.hidepictures.photovault.lockgallery.coroutines.extensions

import androidx.lifecycle.lifecycleScope
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import app.util5.FolderFilter
import app.intent.PathUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.ErrorReporter
import java.io.File

class FolderCreatedCallback(
    private val activity: BaseSimpleActivity,
    private val coroutine: CancellableContinuation<Pair<String, Boolean>>,
) : (String, Boolean) -> Unit {
    override fun invoke
        (
        folderPath: String,
        isNewFolder: Boolean,
    ) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                var finalPath = folderPath
                var insertDb = true
                if (!isNewFolder) {
                    val dao = AppDatabases.getThumbnailDao(activity)
                    // A stored album already exists for this path, so its saved path is reused and
                    // no new row is requested.
                    val temUnmodel = dao.findAlbum(folderPath)
                    if (temUnmodel != null) {
                        finalPath = temUnmodel.path
                        insertDb = false
                    } else {
                        val dirPath = if (FolderFilter.isSdCardPath(activity, folderPath) ||
                            FolderFilter.isSdCardPath(activity, folderPath)
                        ) {
                            folderPath.removeSuffix("/")
                        } else {
                            folderPath.removeSuffix("/")
                        }
                        val path = File(dirPath)
                        // listFiles returns null when the path is not a readable directory; it is
                        // treated as empty, so finalPath stays as folderPath.
                        val pathFolders = (path.listFiles() ?: emptyArray())
                        for (file in pathFolders) {
                            if (file.isDirectory) {
                                val isSdFolder = FolderFilter.isSdCardPath(
                                    activity,
                                    folderPath
                                ) || FolderFilter.isSdCardPath(activity, folderPath)
                                val isEqualFolder = if (isSdFolder) {
                                    file.name.equals(
                                        PathUtils.getFilenameFromPath(folderPath),
                                        true
                                    )
                                } else {
                                    file.name.lowercase() == PathUtils.getFilenameFromPath(
                                        folderPath
                                    ).lowercase()
                                }
                                // The loop stops at the first matching child, so the directory
                                // listing order decides between several case variants.
                                if (isEqualFolder) {
                                    finalPath = file.path
                                    break
                                }
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    coroutine.resumeSafely(Pair(finalPath, insertDb))
                }
            } catch (e: Exception) {
                // Any failure still resumes the caller, with the unchanged path and the flag true,
                // so the suspended caller is never left waiting.
                ErrorReporter.logError(e)
                withContext(Dispatchers.Main) {
                    coroutine.resumeSafely(Pair(folderPath, true))
                }
            }
        }
    }
}
