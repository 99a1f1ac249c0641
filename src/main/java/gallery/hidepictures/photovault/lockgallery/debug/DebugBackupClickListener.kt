/*
 * Runs a backup viewer action on click. The dump is read from the shared Ref at click time, so a
 * value set after construction is used and a null one makes the click do nothing; the action runs
 * on the owner's lifecycleScope, which cancels it when the owner is destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateBackup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class DebugBackupClickListener(
    val elementRef: Ref.ObjectRef<PrivateBackup.DebugDump?>,
    val owner: LifecycleOwner,
    val mode: DebugBackupViewerDialog.Mode,
    val path: String,
    val activity: FragmentActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        elementRef.element?.let { dump ->
            owner.lifecycleScope.launch {
                DebugBackupViewerDialog.runAction(mode, dump, path, activity)
            }
        }
    }
}
