package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.content.DialogInterface
import app.callbacks.SwitchingCallback
import app.upgrade.UpgradeDialog
import kotlin.jvm.internal.Ref

/**
 * One dismiss listener for several dialogs; kind decides how target is cast, so a mismatched pair
 * throws ClassCastException.
 */
class DialogDismissListener constructor(instance: Any, type: Int) : DialogInterface.OnDismissListener {

    val target: Any;
    val kind: Int;
    init {
        target = instance;
        kind = type
    }


    override fun onDismiss(dialog: DialogInterface?) {
        when(kind) {
            0 -> {
                val storyDialog = target as RenameStoryDialog
                val action = storyDialog.onDismissAction
                action.invoke()
            }
            1 -> {
                val ref = target as Ref.BooleanRef;
                // The event is reported only when the flag was set before dismissal.
                if(ref.element) {
                    SwitchingCallback.reportError("sort", "action", "sort_remind_get");
                }
            }
            else -> {
                val upgrade = com.zaldadex.upgradelib.AppUpgrade.getInstance();
                // checkInit runs before upgradeConfig is read.
                upgrade.checkInit();
                val upgradeconfig = upgrade.upgradeConfig;
                upgradeconfig.app;
                val app = target as UpgradeDialog

                val listener = app.listener;
                // The listener is optional; without one, dismissal does nothing more.
                if(listener != null) {
                    listener.onDismissed(app);
                }
            }
        }
    }
}
