package extensions

import android.app.Activity
import android.content.Context
import app.dispatch7.copyFile as utilCopyFile
import app.dispatch7.getFolderTitle as dbFolderTitle
import app.dispatch7.insertMediaRecord as dbInsertMediaRecord
import app.deferred.getIgnoredPaths as dbIgnoredPaths
import app.deferred.getMediaStoreDao as dbMediaStoreDao
import app.deferred.getPathCacheDao as dbPathCacheDao
import app.deferred.setFavorite as dbSetFavorite
import app.deferred.sortDirectories as dbSortDirectories
import app.dispatch7.postAction as utilPostAction
import app.deferred.getLocalizedFolderName as localizedFolderName
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DateTakenDao
import app.media.query.MediaDao
import gallery.hidepictures.photovault.lockgallery.ss.extensions.getFolderNameFromPath as shownFolderName

/** The gallery database and file helpers, as receivers on a Context. */

/** The folders the user chose to hide from the gallery. */
fun Context.getIgnoredPaths(): ArrayList<String> = dbIgnoredPaths()

/** The folders in the order the user's folder sorting asks for. */
fun Context.sortDirectories(directories: ArrayList<FolderItem>): ArrayList<FolderItem> = dbSortDirectories(directories)

fun Context.setFavorite(path: String, isFavorite: Boolean) = dbSetFavorite(path, isFavorite)

/** The DAO of cached dates taken, by path. */
fun Context.getPathCacheDao(): DateTakenDao = dbPathCacheDao()

/** The DAO of the media table. */
fun Context.getMediaStoreDao(): MediaDao = dbMediaStoreDao()

/** The title a folder is shown under (its localized name for the special folders). */
fun Context.getFolderTitle(path: String): String = dbFolderTitle(path)

/** Records the media file at [path] with its date taken (null to read it later). */
fun Context.insertMediaRecord(path: String, taken: Long?) = dbInsertMediaRecord(path, taken)

/** Copies [source] to [destination]; failures are shown as a toast. */
fun Context.copyFile(source: String, destination: String, isPublicDir: Boolean) = utilCopyFile(source, destination, isPublicDir)

fun Context.getFolderNameFromPath(path: String): String = shownFolderName(path)

/** Runs [action] on the main thread. */
fun Activity.postAction(action: (() -> Unit)?) = utilPostAction(action)

/** The name a special folder ("recycle_bin", "restored_from_private", ...) is shown under. */
fun Context.getDisplayName(folderName: String): String = localizedFolderName(folderName)
