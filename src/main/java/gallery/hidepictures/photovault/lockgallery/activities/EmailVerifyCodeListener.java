/*
 * Reacts to each change of the typed verification code and stores the text on the activity. It
 * enables the verify button at full opacity only for codes of four or more characters. Otherwise
 * the button is disabled and dimmed to half opacity.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEmailVerifyBinding;
import gallery.hidepictures.photovault.lockgallery.zl.views.InputCodeView;

public final class EmailVerifyCodeListener implements InputCodeView.OnCodeChangedListener {

   public final EmailVerifyActivity activity;
   public final ActivityEmailVerifyBinding binding;

   public EmailVerifyCodeListener(EmailVerifyActivity activity, ActivityEmailVerifyBinding binding) {
      this.activity = activity;
      this.binding = binding;
   }

   @Override
   public final void onCodeChanged(String code) {
      String newCode;
      // Null is normalised to an empty string, so the activity field never receives null.
      if (code == null) {
         newCode = "";
      } else {
         newCode = code;
      }

      this.activity.pendingEmail = newCode;
      ActivityEmailVerifyBinding binding;
      // the button is usable once at least four characters are entered
      if (code != null && code.length() != 0 && code.length() >= 4) {
         binding = this.binding;
         binding.verifyButton.setEnabled(true);
         binding.verifyButton.setAlpha(1.0F);
      } else {
         // A three-character code such as "123" lands here, as does null or an empty string.
         binding = this.binding;
         binding.verifyButton.setEnabled(false);
         binding.verifyButton.setAlpha(0.5F);
      }
   }
}
