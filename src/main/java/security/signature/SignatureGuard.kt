/*
 * Checks the app's signing state. getAppSignature returns the first signing certificate as a char
 * string only if the package manager is not proxied and the application class passes a superclass
 * check, otherwise an empty string. random is seeded from the clock when the object is first used.
 */
package security.signature

import app.errors.SqlAppender
import app.utils.AppUtils
import android.content.Context
import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.ui.activities.PhotoVideoActivity
import java.lang.reflect.Proxy

object SignatureGuard {

    val random = AppUtils.newXorWowRandom(System.currentTimeMillis())

    fun haltProcess(){
        throw SqlAppender.createExitError(
            0,
            "System.exit returned normally, while it was supposed to halt JVM.",
        )
    }

    fun getAppSignature(activity: PhotoVideoActivity): String {
        var appSignature = ""
        try {
            // The private mPM field is read by reflection; if that fails, the proxy check is
            // skipped and the method goes on.
            val pmHField = activity.packageManager.javaClass.getDeclaredField("mPM")
            pmHField.isAccessible = true
            val pmH = pmHField.get(activity.packageManager)
            // A proxied package manager could hand back a forged signature.
            if (Proxy.isProxyClass(pmH.javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val context: Context = activity.applicationContext

            // An application class with any other simple name ends the check with an empty result.
            if (context.javaClass.simpleName == "App") {
                // Walk the application's superclasses looking for an injected "Killer" class.
                var classa: Class<*>? = context.javaClass.superclass
                while (classa != null) {
                    // The walk stops at android.app.Application, so only the app's own
                    // superclasses are checked; the name match is case-sensitive.
                    if (classa.name == "android.app.Application") {
                        break
                    }
                    if (classa.name.contains("Killer", false)) {
                        return ""
                    }
                    classa = classa.superclass
                }
            } else {
                return ""
            }
            appSignature = try {
                @Suppress("DEPRECATION") val packageInfo = activity.packageManager.getPackageInfo(
                    activity.packageName, PackageManager.GET_SIGNATURES
                )
                // Only the first signature is used; toCharsString gives its hex form.
                @Suppress("DEPRECATION") val sb = packageInfo.signatures!![0].toCharsString()
                sb
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        } catch (e: Exception) {

        }

        // Any other exception leaves appSignature empty.
        return appSignature
    }
}
