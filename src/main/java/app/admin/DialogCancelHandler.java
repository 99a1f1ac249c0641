/*
 * Cancel listener whose kind decides the effect. Kind 0 ignores the cancel. Every other kind
 * reports a deep-clean quit-close event through SwitchingCallback.reportError with fixed category,
 * action and label strings.
 */
package app.admin;

import android.content.DialogInterface;

import app.callbacks.SwitchingCallback;

import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity;

public final class DialogCancelHandler implements DialogInterface.OnCancelListener {
    public final int kind;

    /**
     * The kind is kept exactly as given, and only the value 0 is treated specially.
     */
    public DialogCancelHandler(int kind) {
        this.kind = kind;
    }

    private final void onCancel$lambda$0(DialogInterface dialogInterface) {
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                break;
            default:
                int defaultValue = DCResultActivity.DEFAULT_VALUE;
                SwitchingCallback.reportError("deep_clean", "action", "deep_quit_click_3_close");
                break;
        }
    }
}
