/*
 * Watches the verification code input. It copies each change into the activity's inputCode, and it
 * enables the verify button only once four or more characters are entered, dimming it to half
 * opacity otherwise.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEmailVerifyBinding;
import gallery.hidepictures.photovault.lockgallery.zl.views.InputCodeView;

public final class EmailCodeInputListener implements InputCodeView.OnCodeChangedListener {
    public final ActivityEmailVerifyBinding binding;
    public final EmailVerifyActivity activity;

    public EmailCodeInputListener(EmailVerifyActivity activity, ActivityEmailVerifyBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onCodeChanged(String code) {
        // A null code is stored as an empty string, so inputCode is never null.
        activity.inputCode = code != null ? code : "";
        // The verify button only becomes usable once at least four characters are entered
        if (code == null || code.length() == 0 || code.length() < 4) {
            binding.verifyButton.setEnabled(false);
            binding.verifyButton.setAlpha(0.5F);
        } else {
            // Example: "123" leaves the button disabled at alpha 0.5; "1234" enables it at full
            // alpha.
            binding.verifyButton.setEnabled(true);
            binding.verifyButton.setAlpha(1.0F);
        }
    }
}
