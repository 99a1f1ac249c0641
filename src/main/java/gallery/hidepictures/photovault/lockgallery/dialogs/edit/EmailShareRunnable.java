/*
 * Dismisses an edit dialog and opens an email composer filled in with one recipient, a subject and
 * a body. The work is posted to the activity's UI thread and is skipped if the activity is already
 * finishing. The intent targets Gmail if getApplicationInfo finds it, otherwise the stock email
 * package if found, otherwise any handler. If starting it throws ActivityNotFoundException, a
 * second intent with no package or flags is tried, and a second failure is only printed.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.codec.MediaBundleCodec;

import java.util.ArrayList;

public final class EmailShareRunnable implements Runnable {
    public final Activity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final String email;
    public final String subject;
    public final String body;

    public EmailShareRunnable(
            Activity activity,
            androidx.appcompat.app.AlertDialog dialog,
            String email,
            String subject,
            String body,
            MediaBundleCodec codec
    ) {
        this.activity = activity;
        this.dialog = dialog;
        this.email = email;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public final void run() {
        try {
            final Activity currentActivity = activity;
            // A finishing activity gets no dialog dismissal and no email screen.
            if (!currentActivity.isFinishing()) {
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        String[] emailAddresses = new String[]{
                        email
                        };
                        // The dialog is dismissed before the intent is built, so it closes even
                        // when no mail app can be started.
                        dialog.dismiss();
                        Activity activity = EmailShareRunnable.this.activity;
                        String subject2 = subject;
                        String body2 = body;
                        // The stream list stays empty, so the intent carries no attachments; the
                        // recipient, subject and text are its only content.
                        ArrayList<Uri> uris = new ArrayList<>();
                        boolean isGMailExists;
                        boolean isPackageExists2;

                        try {
                            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                            intent.setType("application/octet-stream");
                            intent.putExtra("android.intent.extra.EMAIL", emailAddresses);
                            intent.putExtra("android.intent.extra.SUBJECT", subject2);
                            intent.putExtra("android.intent.extra.TEXT", body2);
                            // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets
                            // the receiving app read any stream URIs.
                            intent.addFlags(1);
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                            isGMailExists = !TextUtils.isEmpty("com.google.android.gm");

                            if( isGMailExists){

                                try {
                                    // getApplicationInfo throws when the package is not installed,
                                    // which sets the flag to false; any other exception does the
                                    // same.
                                    activity.getPackageManager().getApplicationInfo("com.google.android.gm", 8192);
                                    isGMailExists = true;
                                } catch (Exception exc) {
                                    exc.printStackTrace();
                                    isGMailExists = false;
                                }
                            }

                            // Prefer Gmail, then the stock mail app, else let the system choose
                            if(isGMailExists){
                                    intent.setPackage("com.google.android.gm");
                                }else{
                                isPackageExists2 = !TextUtils.isEmpty("com.android.email");
                                if( isPackageExists2){

                                    try {
                                        activity.getPackageManager().getApplicationInfo("com.android.email", 8192);
                                        isPackageExists2 = true;
                                    } catch (Exception exc) {
                                        exc.printStackTrace();
                                        isPackageExists2 = false;
                                    }
                                }
                                if( isPackageExists2){

                                        intent.setPackage("com.android.email");
                                    }

                            }
                            // Both launches use request code 327682, so the activity's result
                            // handling sees the same code either way.
                            activity.startActivityForResult(intent, 327682);

                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            try {
                                // The retry drops the package and the read-grant flag, so any
                                // matching app can take the intent when the chosen one cannot be
                                // started.
                                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                                intent.setType("application/octet-stream");
                                intent.putExtra("android.intent.extra.EMAIL", emailAddresses);
                                intent.putExtra("android.intent.extra.SUBJECT", subject2);
                                intent.putExtra("android.intent.extra.TEXT", body2);
                                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                                activity.startActivityForResult(intent, 327682);

                            } catch (ActivityNotFoundException e2) {
                                e2.printStackTrace();
                            }
                        }
                        int state = EditQuestionDialog.dialogState;
                    }
                });
            }
        } catch (Exception ex) {
            // Only exceptions thrown while posting are caught here; exceptions inside the posted
            // runnable happen later on the UI thread, outside this try.
            ex.printStackTrace();
        }
    }
}
