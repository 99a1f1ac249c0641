/*
 * Dialog button handler on the splash screen that tries to open the app's store listing and then
 * ends the process. The process also ends when no activity can handle the link.
 */
package app.admin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity;

public final class StoreLinkClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public StoreLinkClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = this.activity;
        try {
            if (!TextUtils.isEmpty("https://play.google.com/store/apps/details?id=gallery.hidepictures.photovault.lockgallery")) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=gallery.hidepictures.photovault.lockgallery"));
                intent.setFlags(268435456);
                try {
                    // Open the link in the Play Store app when it is installed
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 8192);
                    if (packageInfo != null) {
                        intent.setPackage("com.android.vending");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e2) {
            e2.printStackTrace();
        }
        // Killing the process and then calling System.exit ends the app from within this handler,
        // so no further code runs in this process after the click.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
