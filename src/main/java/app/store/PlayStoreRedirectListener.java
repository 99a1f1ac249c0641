/*
 * Handles a dialog button tap on the splash screen by trying to open the app's store listing, then
 * ending the app's own process. It sets the store app's package on the intent when that package is
 * found; otherwise the system picks any handler for the link.
 */
package app.store;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity;

public final class PlayStoreRedirectListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public PlayStoreRedirectListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Throwable e;
        SplashActivity splashActivity;
        // The checked string is a non-empty literal, so the launch branch runs each time.
        if (!TextUtils.isEmpty("https://play.google.com/store/apps/details?id=gallery.hidepictures.photovault.lockgallery")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=gallery.hidepictures.photovault.lockgallery"));
                intent.setFlags(268435456);
                try {
                    // If the package lookup throws, the error is printed and the intent keeps no
                    // package, so the system chooses among the matching handlers.
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.android.vending", 8192);
                    if (packageInfo != null) {
                        intent.setPackage("com.android.vending");
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                splashActivity = this.activity;
                splashActivity.startActivity(intent);
            } catch (ActivityNotFoundException e3) {
                e = e3;
                e.printStackTrace();
            }
        }
        // Runs after a successful start or a caught ActivityNotFoundException; any other exception
        // from the launch leaves the method before this point.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
