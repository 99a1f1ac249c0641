/*
 * On a click, gives an InputCodeView focus and asks for the soft keyboard. It flags the click,
 * makes the view focusable, adjusts the activity window's soft-input mode, then posts a
 * ShowKeyboardRunnable 100 ms later.
 */
package app.email;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import gallery.hidepictures.photovault.lockgallery.zl.views.InputCodeView;

public final class InputCodeFocusListener implements View.OnClickListener {
    public final InputCodeView view;


    public InputCodeFocusListener(InputCodeView inputCodeView) {
        this.view = inputCodeView;
    }

    @Override
    public void onClick(View view2) {
        InputCodeView inputCodeView = this.view;
        inputCodeView.userClicked = true;
        inputCodeView.setFocusable(true);
        inputCodeView.setFocusableInTouchMode(true);
        inputCodeView.requestFocus();
        Context context = inputCodeView.getContext();
        // Only an Activity context exposes a window. Otherwise the mode stays as it is, and the
        // keyboard is still requested.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Any soft input adjust mode set: switch to adjustResize with the keyboard visible
                if ((attributes.softInputMode & 48) != 0) {
                    // For example, adjustPan (32) & 48 is 32, so the mode is replaced; an
                    // unspecified adjust mode (0) is kept.
                    window.setSoftInputMode(20);
                }
            }
        }
        inputCodeView.postDelayed(new ShowKeyboardRunnable(inputCodeView), 100L);
    }

}
