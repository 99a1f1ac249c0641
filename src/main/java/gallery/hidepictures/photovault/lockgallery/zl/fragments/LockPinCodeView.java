/*
 * PIN input view that picks its style resource from AppConfig.isDarkTheme once, at construction,
 * and lets callers set pinCodeLimit.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.content.Context;
import android.util.AttributeSet;

import app.handler.AppConfig;

import pincode.PinCodeInputView;

public class LockPinCodeView extends PinCodeInputView {
   public LockPinCodeView(Context context, AttributeSet attrs) {
      // Style resource depends on the theme flag.
      super(context, attrs, AppConfig.isDarkTheme ? 2131952043 : 2131952042);
   }

   public void setPinCodeLimit(int limit) {
      this.pinCodeLimit = limit;
   }
}
