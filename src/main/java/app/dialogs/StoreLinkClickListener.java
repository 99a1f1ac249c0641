/*
 * Dialog button listener on the splash screen that opens this app's store page and then ends the
 * whole process. The launch is requested first, because nothing after killProcess() and
 * System.exit(0) can run.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity;

public final class StoreLinkClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public StoreLinkClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.activity;
        // The checked string is a non-empty constant, so this branch always runs.
        if(!TextUtils.isEmpty("https://play.google.com/store/apps/details?id=gallery.hidepictures.photovault.lockgallery")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=gallery.hidepictures.photovault.lockgallery"));
                intent.setFlags(268435456);
                // The intent is pinned to the Play Store package only when the package manager
                // returns info for it. If the lookup throws, the exception is printed and the
                // intent stays unpinned, so any handler of the link may open it.
                try {
                    PackageInfo pi =  context.getPackageManager().getPackageInfo("com.android.vending", 8192);
                    if (pi != null) {
                        intent.setPackage("com.android.vending");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If no activity can handle the intent, the ActivityNotFoundException is printed
                // and the process is still killed below.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
