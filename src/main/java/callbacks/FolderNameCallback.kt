package callbacks

import android.app.Activity
import app.dispatch7.AppDatabases

/**
 * Run off the UI thread after the pager locked a photo into the vault folder [folderName]: the
 * folder's record gets the current time as its last change, so the vault lists it as the most
 * recently used folder (the same stamp a new vault folder gets when it is made).
 * GUESS: the only call site (LockCallback.onLockSet) passes just the activity and the folder name;
 * what the original did with them is not known.
 */
class FolderNameCallback(private val activity: Activity, private val folderName: String) : () -> Unit {

    override fun invoke() {
        val dao = AppDatabases.getDirectoryDao(activity.applicationContext)
        val folder = dao.findRecord(folderName) ?: return
        folder.modified = System.currentTimeMillis()
        dao.saveRecord(folder)
    }
}
