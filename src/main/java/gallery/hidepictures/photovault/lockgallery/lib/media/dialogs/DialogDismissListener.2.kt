package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.content.DialogInterface
import settings.AppSettings
import util.getConfig
import kotlin.jvm.internal.Ref

class DialogDismissListener(
    val dialog: CallbackDialog,
    val result: Ref.BooleanRef
) : DialogInterface.OnDismissListener {
    /**
     * Every dismissal raises the stored "numberRejectNumber" count by one and clears the showing
     * flag. The dismiss callback runs only while result is false.
     */
    override fun onDismiss(di: DialogInterface) {
        val dialog = this.dialog
        AppSettings.putInt(getConfig(dialog.activity).getInt(0, "numberRejectNumber") + 1, "numberRejectNumber")
        AppSettings.dialogShowing = false
        val onDismissCallback = dialog.onDismissCallback
        if (onDismissCallback != null && !result.element) {
            onDismissCallback.invoke()
        }
    }
}
