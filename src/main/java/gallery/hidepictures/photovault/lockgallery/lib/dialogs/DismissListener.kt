/*
 * Dismiss listener that switches on kind: 0 resumes the ConfirmDialog's callback through
 * cancelAndResume, and any other value sends a sort event when the BooleanRef is true. target must
 * match kind, or the cast throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import app.player.PlayerBundleHelper

class DismissListener(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> (target as ConfirmDialog).callback.cancelAndResume()
            else -> if ((target as Ref.BooleanRef).element) {
                PlayerBundleHelper.logAndSend("sort", "action", "sort_remind_get")
            }
        }
    }
}
