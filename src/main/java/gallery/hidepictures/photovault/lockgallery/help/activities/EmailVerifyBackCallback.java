/*
 * Back-press handler for the email verification screen that consumes back while a code is being
 * sent and otherwise lets normal back navigation happen.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities;

import androidx.activity.OnBackPressedCallback;

import app.stats.AppSession;

public final class EmailVerifyBackCallback extends OnBackPressedCallback {
    public final EmailVerifyActivity activity;

    public EmailVerifyBackCallback(EmailVerifyActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        // While sending, the press is consumed and no navigation happens.
        if (activity.isSendingCode) {
            AppSession.getContext();
        } else {
            // Disabling this callback first makes the dispatcher pass the press on to the next
            // handler instead of calling this one again.
            setEnabled(false);
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
