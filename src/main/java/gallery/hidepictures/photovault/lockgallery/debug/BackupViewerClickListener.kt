/*
 * On each tap, reads the backup snapshot held in the shared AtomicReference. If one is set, it
 * launches DebugBackupViewerDialogShowClosure3x1 with the mode, snapshot, path and activity in the
 * owner's lifecycle scope.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.backup.content.MediaBackup
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

class BackupViewerClickListener(
    private val elementRef: AtomicReference<MediaBackup.BackupSnapshot?>,
    private val fragment: LifecycleOwner,
    private val mode: DebugBackupViewerDialog.Mode,
    private val path: String,
    private val activity: FragmentActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Read at click time, so a snapshot stored after construction is used; a null snapshot
        // means the tap is ignored.
        val element = elementRef.get() ?: return
        fragment.lifecycleScope.launch(
            block = DebugBackupViewerDialogShowClosure3x1(mode, element, path, activity)
        )
    }
}
