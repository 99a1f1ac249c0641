/*
 * Returns the app's first signing certificate as a character string, or an empty string when a
 * check fails. It first reads the package manager's private mPM field by reflection and returns
 * empty if that object is a dynamic proxy. It then walks the application class's superclass chain
 * and queries signatures only on reaching a class whose simple name is App. halt ends the process
 * with exit code 0.
 */
package security2

import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

object AppSignature {

    /**
     * Seeded from the clock, so its sequence differs between launches.
     */
    @JvmField
    val random: Random = Random(System.currentTimeMillis())

    @JvmStatic
    fun getAppSignature(context: ViewPagerActivity): String {
        try {
            val field = context.packageManager.javaClass.getDeclaredField("mPM")
            field.isAccessible = true
            val mPMValue = field.get(context.packageManager)
            // A proxied package manager means the signature lookup may be hooked
            if (Proxy.isProxyClass(mPMValue.javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            try {
                // A failed reflection lookup is only printed, and the method goes on to the class
                // check.
                e.printStackTrace()
            } catch (ignored: Exception) {
                return ""
            }
        }
        return try {
            var superClass: Class<*>? =
                context.applicationContext.javaClass
            while (superClass != null) {
                // Reaching the framework Application before any class named App yields an empty
                // result.
                if (superClass.name == "android.app.Application") {
                    return ""
                }
                if (superClass.simpleName == "App") {
                    try {
                        val signatures =
                            context.packageManager.getPackageInfo(
                                context.packageName,
                                PackageManager.GET_SIGNATURES
                            ).signatures
                        // Only the first signature is used, and a null array gives an empty
                        // string.
                        return signatures?.get(0)?.toCharsString() ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        // A missing package ends the walk, and the method returns empty.
                        break
                    }
                }
                superClass = superClass.superclass
            }
            ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun halt() {
        exitProcess(0)
    }
}
