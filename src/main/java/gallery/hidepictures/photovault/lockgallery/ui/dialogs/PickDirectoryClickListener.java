/*
 * Click handler for a directory picker. It first calls SplashFullAdHelper.showSplashAd with a COPY
 * or MOVE type, chosen by isCopy. It then sends the chosen path to the dialog's callback and
 * closes the dialog.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.ads.AdShowType;
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;

public final class PickDirectoryClickListener implements View.OnClickListener {

    public final PickDirectoryDialog dialog;
    public final boolean isCopy;

    public PickDirectoryClickListener(boolean isCopy, PickDirectoryDialog pickDirectoryDialog) {
        this.isCopy = isCopy;
        this.dialog = pickDirectoryDialog;
    }

    @Override
    public final void onClick(View view) {
        AdShowType adType = this.isCopy ? AdShowType.COPY : AdShowType.MOVE;
        PickDirectoryDialog pDialog = this.dialog;
        // The dialog's activity is cast to FragmentActivity, so it must be one or the cast throws;
        // the third argument is passed as null.
        SplashFullAdHelper.showSplashAd((androidx.fragment.app.FragmentActivity) pDialog.getActivity(), adType, null);
        // Then the chosen folder (else the folder shown) goes to the dialog's callback and the dialog closes.
        pDialog.getCallback().invoke(pDialog.getChosenPath());
        pDialog.dismiss();
    }
}
