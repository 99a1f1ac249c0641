/*
 * Dialog cancel listener that logs and sends one analytics event, action deep_quit_click_3_close
 * in the deep_clean category, when the dialog is cancelled.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import android.content.DialogInterface;

import app.player.PlayerBundleHelper;

public final class DCResultCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int requestCode = DCResultActivity.REQUEST_CODE;
        PlayerBundleHelper.logAndSend("deep_clean", "action", "deep_quit_click_3_close");
    }
}
