/*
 * Reads the decrypted dm and df backup files on the IO dispatcher, stores the resulting snapshot
 * in a shared reference and shows one of the two files in the dialog's text view according to
 * mode. Any failure while reading turns into a null snapshot, which shows a failure text and
 * disables the second button.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.databinding.DialogDebugBackupViewerBinding
import gallery.hidepictures.photovault.lockgallery.backup.content.MediaBackup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Loads the decrypted dm / df backups off the main thread and shows the part for [mode].
 */
internal class DebugBackupViewerDialogShowClosure2(
    private val dump: AtomicReference<MediaBackup.BackupSnapshot?>,
    private val binding: DialogDebugBackupViewerBinding,
    private val mode: DebugBackupViewerDialog.Mode,
    private val label: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching turns any exception from reading either file into null, so no partly built
        // snapshot is ever stored.
        val d = withContext(Dispatchers.IO) {
            runCatching {
                val backupDir = MediaBackup.backupDir
                val dmFile = File(backupDir, "dm")
                val dfFile = File(backupDir, "df")
                MediaBackup.BackupSnapshot(
                    MediaBackup.readDecryptedFile(dmFile),
                    MediaBackup.readDecryptedFile(dfFile),
                    dmFile.exists(),
                    dfFile.exists(),
                    dmFile,
                    dfFile,
                )
            }.getOrNull()
        }
        // Stored even when null, so any holder of the reference sees the latest load result.
        dump.set(d)
        binding.firstTextView.text = d?.let {
            // Destructures the chosen file's existence flag, File and content; any mode other than
            // DM selects the df side.
            val (exists, file, content) = if (mode == DebugBackupViewerDialog.Mode.DM) {
                Triple(it.dmExists, it.dmFile, it.dmContent)
            } else {
                Triple(it.dfExists, it.dfFile, it.dfContent)
            }
            "== $label (exists=$exists, ${file.absolutePath}) ==\n" + content
        } ?: "(读取失败)"
        // After withContext returns, this runs back on the caller's dispatcher; the second button
        // is enabled only when a snapshot exists.
        binding.secondButton.isEnabled = d != null
    }
}
