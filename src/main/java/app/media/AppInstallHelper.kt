package app.media

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** The "more apps" page's look-ups: whether an app is installed, and opening an app's store page. */
object AppInstallHelper {

    /** Whether the package [packageName] is installed on this device. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName.trim(), 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Opens the store page of [packageName], with [promoSource] as the install referrer. [isToWhere]
     * 1 opens the Play Store app (the web page when it is missing); any other value the web page.
     */
    @JvmStatic
    fun openAppPage(context: Context, packageName: String, isToWhere: Int, promoSource: String?) {
        val query = "details?id=" + packageName.trim() +
            if (promoSource.isNullOrEmpty()) "" else "&referrer=" + Uri.encode("utm_source=$promoSource")
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$query"))
        if (isToWhere == 1) {
            val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://$query"))
                .setPackage("com.android.vending")
            try {
                context.startActivity(market)
                return
            } catch (e: ActivityNotFoundException) {
                // no Play Store app: the web page below
            }
        }
        try {
            context.startActivity(web)
        } catch (e: ActivityNotFoundException) {
            // no browser either: nothing to open
        }
    }
}
