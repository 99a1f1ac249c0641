/*
 * Runs the dismiss handling for several kinds of dialog through one listener class, picking the
 * behaviour by the kind code given at construction and casting the stored target to the type that
 * kind expects. Kind -1 is set only by the secondary constructor and pairs a CallbackDialog with a
 * flag that says whether its confirm button was used. Kind 0 expects a RenameStoryDialog and kind
 * 1 expects a Ref.BooleanRef. Every other kind expects an UpgradeDialog. A target of the wrong
 * type for its kind throws a ClassCastException when the dialog closes, so callers must keep kind
 * and target matched.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.content.DialogInterface
import app.callbacks.SwitchingCallback
import app.upgrade.UpgradeDialog
import settings.AppSettings
import util.getConfig
import kotlin.jvm.internal.Ref

class DialogDismissListener constructor(instance: Any, type: Int) : DialogInterface.OnDismissListener {

    val target: Any;
    val kind: Int;
    init {
        target = instance;
        kind = type
    }

    /**
     * The listener of a CallbackDialog: result is set when the dialog's confirm button was used.
     */
    constructor(dialog: CallbackDialog, result: Ref.BooleanRef) : this(Pair(dialog, result), KIND_CALLBACK_DIALOG)


    override fun onDismiss(dialog: DialogInterface?) {
        when(kind) {
            KIND_CALLBACK_DIALOG -> {
                @Suppress("UNCHECKED_CAST")
                val pair = target as Pair<CallbackDialog, Ref.BooleanRef>
                val callbackDialog = pair.first
                // Each dismiss of a callback dialog raises the stored "numberRejectNumber" count
                // by one, reading 0 when it is unset. This happens whether or not confirm was
                // used, and the global dialogShowing flag is cleared in the same step.
                AppSettings.putInt(getConfig(callbackDialog.activity).getInt(0, "numberRejectNumber") + 1, "numberRejectNumber")
                AppSettings.dialogShowing = false
                val onDismissCallback = callbackDialog.onDismissCallback
                // The dismiss callback runs only when one is set and the dialog closed without
                // confirm, that is, when the flag is still false.
                if (onDismissCallback != null && !pair.second.element) {
                    onDismissCallback.invoke()
                }
            }
            // Kind 0 always runs the rename dialog's dismiss action, however the dialog was
            // closed.
            0 -> {
                val storyDialog = target as RenameStoryDialog
                val action = storyDialog.onDismissAction
                action.invoke()
            }
            1 -> {
                val ref = target as Ref.BooleanRef;
                // The sort reminder event is reported only when the shared flag was set to true
                // before the dismiss.
                if(ref.element) {
                    SwitchingCallback.reportError("sort", "action", "sort_remind_get");
                }
            }
            else -> {
                val upgrade = com.zaldadex.upgradelib.AppUpgrade.getInstance();
                // The upgrade instance is initialised before the dismiss is forwarded. When the
                // dialog has no listener, nothing is forwarded.
                upgrade.checkInit();
                val upgradeconfig = upgrade;
                upgradeconfig.app;
                val app = target as UpgradeDialog

                val listener = app.listener;
                if(listener != null) {
                    listener.onDismiss(app);
                }
            }
        }
    }

    companion object {
        /**
         * It is distinct from the kinds 0 and 1 that the other named branches handle.
         */
        private const val KIND_CALLBACK_DIALOG = -1
    }
}
