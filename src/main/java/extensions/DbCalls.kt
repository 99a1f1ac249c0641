package extensions

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.dispatch7.AppDatabases as Db
import app.dispatch7.AppDatabases

/** Gallery database helpers in the (context, ...) form some callers use. */

/** The DAO of folders deleted by the user. */
fun getDeletedFileDao(context: Context) = Db.getDeletedFileDao(context)

/** The DAO of folder covers. */
fun getThumbnailDao(context: Context) = Db.getThumbnailDao(context)

/** Where [path] lies: internal storage, SD card or OTG drive. */
fun getFolderType(context: Context, path: String): Int = Db.getFolderType(context, path)

/** The value a new folder sorts by under [sorting]. */
fun getSortedPath(context: Context, media: ArrayList<Medium>, path: String, folderName: String, newFolderSize: Long, sorting: Int): String =
    Db.getSortedPath(context, media, path, folderName, newFolderSize, sorting)
