/*
 * Shows the soft keyboard for an InputCodeView, after InputCodeFocusListener posts it with a
 * delay. On API 30 and above it goes through the insets controller, and on older versions through
 * InputMethodManager.
 */
package app.email;

import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;

import gallery.hidepictures.photovault.lockgallery.zl.views.InputCodeView;

public final class ShowKeyboardRunnable implements Runnable {
    public final InputCodeView view;


    public ShowKeyboardRunnable(InputCodeView inputCodeView) {
        this.view = inputCodeView;
    }

    @Override
    public final void run() {
        int sdkInt = Build.VERSION.SDK_INT;
        InputCodeView inputCodeView = this.view;
        if (sdkInt >= 30) {
            // Any exception falls back to showSoftInput with flags 0, including the
            // NullPointerException a null controller would raise.
            try {
                ViewCompat.getWindowInsetsController(inputCodeView).show(8); // show IME
            } catch (Exception e) {
                ((InputMethodManager) inputCodeView.getContext().getSystemService("input_method")).showSoftInput(inputCodeView, 0);
            }
        } else {
            ((InputMethodManager) inputCodeView.getContext().getSystemService("input_method")).showSoftInput(inputCodeView, 0);
        }
    }

}
