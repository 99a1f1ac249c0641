package gallery.hidepictures.photovault.lockgallery.debug

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.backup.content.MediaBackup
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDebugBackupViewerBinding
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateBackup
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Debug viewer of the encrypted backup files: shows the decrypted dm (private media) or df
 * (private folders) backup, and shares it as a text file.
 */
object DebugBackupViewerDialog {

    /** Which backup file is shown; [label] names it in the texts. */
    enum class Mode(val label: String) {
        DM("dm"),
        DF("df"),
    }

    /**
     * Shows the viewer for [mode]. The backups are read off the main thread; until then the text
     * says it is loading and the share button stays disabled. Nothing is shown once the fragment
     * manager has saved its state or the activity is going away.
     */
    @JvmStatic
    fun show(activity: FragmentActivity, fragmentManager: FragmentManager, mode: Mode) {
        if (fragmentManager.isStateSaved || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val label = mode.label
        val binding = DialogDebugBackupViewerBinding.inflate(activity.layoutInflater)
        val snapshot = AtomicReference<MediaBackup.BackupSnapshot?>()
        binding.secondTextView.text = "$label 备份（解密后）"
        binding.firstTextView.text = "加载中…"
        binding.secondButton.isEnabled = false
        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .create()
        binding.firstButton.setOnClickListener { dialog.dismiss() }
        binding.secondButton.setOnClickListener(
            BackupViewerClickListener(snapshot, activity, mode, label, activity)
        )
        dialog.show()
        activity.lifecycleScope.launch(
            block = DebugBackupViewerDialogShowClosure2(snapshot, binding, mode, label)
        )
    }

    /**
     * Writes the decrypted content of [mode] from [dump] to the cache folder and shares it, as the
     * viewer's share button does; nothing happens when that backup file did not exist.
     */
    suspend fun runAction(mode: Mode, dump: PrivateBackup.DebugDump, label: String, activity: FragmentActivity) {
        val snapshot = MediaBackup.BackupSnapshot(
            dump.dmContent,
            dump.dfContent,
            dump.dmExists,
            dump.dfExists,
            dump.dmFile,
            dump.dfFile,
        )
        coroutineScope {
            DebugBackupViewerDialogShowClosure3x1(mode, snapshot, label, activity).invoke(this)
        }
    }
}
