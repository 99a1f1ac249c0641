/*
 * Closes the FolderPopup's window on a back press. The callback starts enabled, and
 * PopupDismissHandler removes it once the popup is dismissed.
 */
package app.email;

import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;

/**
 * handles back press when popup is visible
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final FolderPopup owner;


    public BackPressCallback(FolderPopup adViewManager) {
        super(true);
        this.owner = adViewManager;
    }

    @Override
    public final void handleOnBackPressed() {
        PopupWindow popupWindow = this.owner.getPopupWindow();
        // A null window means no popup is showing, so the press has no effect.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
