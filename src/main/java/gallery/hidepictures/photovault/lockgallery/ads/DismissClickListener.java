/*
 * Click handler that closes the quit dialog and then passes true to its confirm callback. If the
 * dialog has no callback, the click only dismisses it.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final QuitAdsDialog dialog;

    public DismissClickListener(QuitAdsDialog quitAdsDialog) {
        this.dialog = quitAdsDialog;
    }

    @Override
    public final void onClick(View view) {
        QuitAdsDialog quitAdsDialog = this.dialog;
        quitAdsDialog.dismiss();
        ExitCardConfirmListener exitCardConfirmListener = quitAdsDialog.getCallback();
        if (exitCardConfirmListener != null) {
            exitCardConfirmListener.invoke(Boolean.TRUE);
        }
    }
}
