/*
 * Opens an e-mail compose screen if the activity is still alive. It posts work to the UI thread
 * that dismisses the dialog and starts a SEND_MULTIPLE intent carrying the recipient, subject and
 * body. The intent is pinned to Gmail when that package is found, otherwise to the stock e-mail
 * app when that one is found, otherwise left open to any handler. If starting the intent finds no
 * activity, it retries once with an unpinned intent.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit;

import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import ads.inmobi.init.ExceptionLogger;

public final class SendEmailRunnable implements Runnable {
    public final String $body;
    public final Activity $activity;
    public final AlertDialog $dialog;
    public final String $recipient;
    public final String $subject;

    public SendEmailRunnable(Activity activity, AlertDialog dialog, String recipient, String subject, String body, ExceptionLogger exceptionLogger) {
        this.$activity = activity;
        this.$dialog = dialog;
        this.$recipient = recipient;
        this.$subject = subject;
        this.$body = body;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final Activity activity = this.$activity;
        final AlertDialog dialog = this.$dialog;
        final String str = this.$recipient;
        final String str2 = this.$subject;
        final String str3 = this.$body;
        try {
            // A finishing activity gets neither the dialog dismissal nor the intent; the method
            // just returns.
            if (activity.isFinishing()) {
                return;
            }
            // The outer try covers only the finishing check and the posting, so exceptions thrown
            // later inside the posted Runnable are not caught by it.
            activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    dialog.dismiss();
                    // The list is never filled, so the STREAM extra carries no attachments.
                    ArrayList list = new ArrayList();
                    try {
                        String[] strArr = {str};
                        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                        intent.setType("application/octet-stream");
                        intent.putExtra("android.intent.extra.EMAIL", strArr);
                        intent.putExtra("android.intent.extra.SUBJECT", str2);
                        intent.putExtra("android.intent.extra.TEXT", str3);
                        intent.addFlags(1);
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", list);
                        // Prefer Gmail, then the stock e-mail app, when installed
                        boolean gmailInstalled = false;
                        if (!TextUtils.isEmpty("com.google.android.gm")) {
                            try {
                                // getApplicationInfo throws NameNotFoundException when the package
                                // is not installed. That leaves gmailInstalled false and moves on
                                // to the stock e-mail app check.
                                activity.getPackageManager().getApplicationInfo("com.google.android.gm", 8192);
                                gmailInstalled = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (gmailInstalled) {
                            intent.setPackage("com.google.android.gm");
                        } else {
                            boolean emailInstalled = false;
                            if (!TextUtils.isEmpty("com.android.email")) {
                                try {
                                    activity.getPackageManager().getApplicationInfo("com.android.email", 8192);
                                    emailInstalled = true;
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            // When neither package is found, no package is set and the system
                            // picks any app that handles the action.
                            if (emailInstalled) {
                                intent.setPackage("com.android.email");
                            }
                        }
                        activity.startActivityForResult(intent, 327682);
                    } catch (ActivityNotFoundException e3) {
                        e3.printStackTrace();
                        try {
                            Intent intent2 = new Intent("android.intent.action.SEND_MULTIPLE");
                            intent2.setType("application/octet-stream");
                            intent2.putExtra("android.intent.extra.EMAIL", new String[]{str});
                            intent2.putExtra("android.intent.extra.SUBJECT", str2);
                            intent2.putExtra("android.intent.extra.TEXT", str3);
                            intent2.putParcelableArrayListExtra("android.intent.extra.STREAM", list);
                            activity.startActivityForResult(intent2, 327682);
                        } catch (ActivityNotFoundException e4) {
                            e4.printStackTrace();
                        }
                    }
                    int i = EditQuestionDialog.DEFAULT_VALUE;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
