package app.email;

import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;

/**
 * handles back press when popup is visible
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final AdViewManager owner;


    public BackPressCallback(AdViewManager adViewManager) {
        // Starts enabled, so back presses are taken as soon as it is registered.
        super(true);
        this.owner = adViewManager;
    }

    @Override
    public final void a() {
        // A null popup makes the back press do nothing.
        PopupWindow popupWindow = this.owner.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
