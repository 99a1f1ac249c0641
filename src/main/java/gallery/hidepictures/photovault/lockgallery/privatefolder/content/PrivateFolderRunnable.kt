/*
 * Reads all folders from the media repository, passes them with the given private folders to an
 * action run through the UI-thread helper, then caches the private folders' original paths.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.os.SystemClock
import app.dispatch7.ActionLambda
import app.settings.ErrorReporter
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils

class PrivateFolderRunnable(backupCounter: Long, val privateFolders: ArrayList<Any?>, mediaRepository: MediaRepository) : Runnable {
    override fun run() {
        val start = SystemClock.elapsedRealtime()
        // Touching the object makes sure the backup is set up before the folders are read.
        PrivateBackup
        // A result that is not an ArrayList throws ClassCastException here.
        val backupFolders = MediaRepository.getAllFolders() as ArrayList<Any?>
        val action = ActionLambda(
            4,
            backupFolders,
            privateFolders
        )
        ErrorReporter.runOnUiThread { action() }
        AppConfigUtils.cacheOriginalPaths(privateFolders)
    }
}
