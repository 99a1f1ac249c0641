package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.ads.AdShowType;
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;

/**
 * Starts the copy or move from the directory picker. The mode is fixed when the listener is built.
 */
public final class AdCopyMoveClickListener implements View.OnClickListener {
    public final boolean copyMode;
    public final PickDirectoryDialog dialog;

    public AdCopyMoveClickListener(boolean z, PickDirectoryDialog pickDirectoryDialog) {
        this.copyMode = z;
        this.dialog = pickDirectoryDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdShowType adShowType;
        // The ad placement follows the mode: COPY when copying, MOVE otherwise.
        adShowType = this.copyMode ? AdShowType.COPY : AdShowType.MOVE;
        PickDirectoryDialog pickDirectoryDialog = this.dialog;
        SplashFullAdHelper.showSplashAd((androidx.fragment.app.FragmentActivity) pickDirectoryDialog.getActivity(), adShowType, null);
        // The transfer starts right after the ad show call returns: the folder goes to the
        // dialog's callback (the chosen folder, else the folder shown) and the dialog closes.
        pickDirectoryDialog.getCallback().invoke(pickDirectoryDialog.getChosenPath());
        pickDirectoryDialog.dismiss();
    }
}
