/*
 * One back-press callback class serves two targets, and mode picks which. Mode 0 casts the target
 * to EmailVerifyActivity, and any other mode casts it to PhotoPickerPopup. The callback is created
 * enabled, so it takes each back press until it disables itself.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity;
import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;

import app.holder.AppHolder;
import app.ui3.PhotoPickerPopup;

public final class BackPressCallback extends OnBackPressedCallback {
   public final int mode;
   public final Object target;

   public BackPressCallback(Object target, int mode) {
      super(true);
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void handleOnBackPressed() {
      switch (mode) {
          case 0: {
              EmailVerifyActivity emailVerifyActivity = (EmailVerifyActivity) target;
              // While a code is being sent, the press is swallowed and only AppHolder.getApp() is
              // called.
              if (emailVerifyActivity.isSendingCode) {
                  AppHolder.getApp();
              } else {
                  // Disabling comes before re-dispatch so the forwarded press goes to the next
                  // callback instead of looping back here.
                  setEnabled(false);
                  emailVerifyActivity.getOnBackPressedDispatcher().onBackPressed();
              }
              break;
          }
          default: {
              PhotoPickerPopup photoPickerPopup = (PhotoPickerPopup) target;
              PopupWindow popupWindow = photoPickerPopup.getPopupWindow();
              // With no popup window nothing is dismissed, but the press is still consumed.
              if (popupWindow != null) {
                  popupWindow.dismiss();
              }
              break;
          }
      }
   }
}
