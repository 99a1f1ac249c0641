/*
 * Dismiss listener that holds an untyped target and casts it by kind: 0 expects a WhatsAppPrompt,
 * 1 a FeedbackActivity, and any other kind a PickMediumDialog. A target of the wrong type for its
 * kind fails with ClassCastException on dismissal.
 */
package app.admin;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;
import app.dialogs.WhatsAppPrompt;
import app.favorite.DialogResultEvent;

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog;
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity;

public final class TargetDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public TargetDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The first event argument is true when the prompt is no longer showing; the
                // second is always false.
                EventBus.getDefault().post(new DialogResultEvent(!((WhatsAppPrompt) obj).isShowing(), false));
                break;
            case 1:
                int defaultSource = FeedbackActivity.DEFAULT_SOURCE;
                ((FeedbackActivity) obj).finish();
                break;
            default:
                ((PickMediumDialog) obj).listener.onDismissed();
                break;
        }
    }
}
