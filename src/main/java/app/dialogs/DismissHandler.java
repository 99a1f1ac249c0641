/*
 * Dismiss listener that acts on its type code. Type 0 posts a DialogResultEvent on the default
 * EventBus, type 1 finishes a FeedbackActivity, and every other type notifies the listener of an
 * UpgradeDialog. The single target object is cast to whatever class the type expects, so pairing a
 * type with the wrong target throws ClassCastException.
 */
package app.dialogs;

import android.content.DialogInterface;

import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity;
import app.favorite.DialogResultEvent;
import org.greenrobot.eventbus.EventBus;
import app.upgrade.UpgradeDialog;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int type;

    public DismissHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // The first event argument is true when the WhatsAppPrompt target is no longer
                // showing at the moment of dismissal; the second argument is always false.
                EventBus.getDefault().post(new DialogResultEvent(!((WhatsAppPrompt) obj).isShowing(), false));
                return;
            case 1:
                int i = FeedbackActivity.DEFAULT_FROM;
                ((FeedbackActivity) obj).finish();
                return;
            // Any type other than 0 or 1 expects an UpgradeDialog target; the listener is told
            // only when one is set.
            default:
                // ensureInit() runs before getConfig(), so the config is only read from an
                // initialised upgrade manager singleton.
                com.zaldadex.upgradelib.UpgradeManager upgradeManager = com.zaldadex.upgradelib.UpgradeManager.getInstance();
                upgradeManager.ensureInit();
                Object upgradeState = upgradeManager.getConfig().getValue();
                UpgradeDialog eventManager = (UpgradeDialog) obj;
                UpgradeListener listener = eventManager.getListener();
                if (listener != null) {
                    listener.onDismiss(eventManager);
                    return;
                }
                return;
        }
    }
}
