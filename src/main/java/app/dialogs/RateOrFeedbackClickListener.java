/*
 * Click listener for a rate-or-feedback dialog. Type 0 sends the user to a store details page; any
 * other type logs a rate click and opens FeedbackActivity. The activity starts the intents in both
 * branches, and the dialog is closed after the launch.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.player.PlayerBundleHelper;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity;

public final class RateOrFeedbackClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;
    public final BaseDialog2 dialog;

    public RateOrFeedbackClickListener(Activity activity, BaseDialog2 baseDialog, int i) {
        this.type = i;
        this.activity = activity;
        this.dialog = baseDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Activity context = activity;
                try {
                    // The first attempt pins the intent to the Play Store package. If that throws,
                    // the catch makes a second attempt without the package, so any app able to
                    // view the web link can open it.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=pdf.scanner.scannerapp.free.pdfscanner"));
                    intent.setPackage("com.android.vending");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures of the fallback are only printed, so the click does not crash and
                    // the dialog below still closes.
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=pdf.scanner.scannerapp.free.pdfscanner"));
                        intent2.addFlags(268435456);
                        context.startActivity(intent2);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // The dialog is closed after both launch attempts, and only if it is still
                // showing.
                BaseDialog2 baseDialog = dialog;
                if (baseDialog.isShowing()) {
                    baseDialog.dismiss();
                }
                return;
            default:
                PlayerBundleHelper.logAndSend("rate", "action", "ask_click2");
                // The arguments 7 and 0 are passed unchanged to FeedbackActivity.start();
                // dismiss() then follows without a showing check.
                FeedbackActivity.start(activity, 7, 0);
                dialog.dismiss();
                return;
        }
    }
}
