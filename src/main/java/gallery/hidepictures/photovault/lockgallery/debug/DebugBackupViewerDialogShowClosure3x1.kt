/*
 * Writes the dm or df decrypted content held in a snapshot to a timestamped text file in the
 * activity's cache directory and passes that file to shareFile, doing nothing when the chosen
 * backup file did not exist at load time.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.app.Activity
import gallery.hidepictures.photovault.lockgallery.biz.shareFile
import gallery.hidepictures.photovault.lockgallery.backup.content.MediaBackup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Writes the decrypted content of the current mode to the cache dir and shares it.
 */
internal class DebugBackupViewerDialogShowClosure3x1(
    private val mode: DebugBackupViewerDialog.Mode,
    private val d: MediaBackup.BackupSnapshot,
    private val label: String,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any mode other than DM selects df; the millisecond timestamp gives each export a
        // distinct name unless two run in the same millisecond.
        val (exists, content, outName) = if (mode == DebugBackupViewerDialog.Mode.DM) {
            Triple(d.dmExists, d.dmContent, "dm_decrypted_${System.currentTimeMillis()}.txt")
        } else {
            Triple(d.dfExists, d.dfContent, "df_decrypted_${System.currentTimeMillis()}.txt")
        }
        if (!exists) {
            return
        }
        // writeText creates or overwrites the file with UTF-8 text on the IO dispatcher; an
        // exception here propagates to the caller's coroutine and skips sharing.
        val cacheFile = withContext(Dispatchers.IO) {
            File(activity.cacheDir, outName).also { it.writeText(content) }
        }
        // Runs after withContext returns, on the caller's dispatcher, passing the label followed
        // by " decrypted" along with the file.
        shareFile(cacheFile, "$label decrypted")
    }
}
