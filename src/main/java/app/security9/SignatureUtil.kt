/*
 * Reads the app's signing certificate as a string and can end the process on request.
 * getAppSignature first uses reflection on the package manager's internal mPM field and returns an
 * empty string when that object is a dynamic proxy. It then walks the application object's class
 * chain and reads the first signature only if a class named App appears below
 * android.app.Application. Every failure path returns an empty string, so a caller cannot tell a
 * proxy, a missing class and a lookup error apart.
 */
package app.security9

import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.ui.activities.DisplayPermissionGuideActivity
import java.lang.reflect.Field
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

object SignatureUtil {

    @JvmField
    val random: Random = Random(System.currentTimeMillis())

    fun getAppSignature(context: DisplayPermissionGuideActivity): String {
        try {
            val declaredField: Field = context.getPackageManager().javaClass.getDeclaredField("mPM")
            declaredField.setAccessible(true)
            // A proxied package manager could hand out a faked signature
            if (Proxy.isProxyClass(declaredField[context.getPackageManager()].javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            // If the reflection lookup fails, the error is only logged and the class check still
            // runs.
            e.printStackTrace()
        }
        try {
            var clazz: Class<*>? = context.applicationContext.javaClass
            while (clazz != null && clazz.getName() != "android.app.Application") {
                // The match is on the simple name only, so a class called App in any package
                // qualifies.
                if (clazz.getSimpleName() == "App") {
                    return try {
                        context.getPackageManager().getPackageInfo(
                            context.getPackageName(),
                            PackageManager.GET_SIGNATURES
                        ).signatures?.get(0)?.toCharsString() ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        ""
                    }
                }
                clazz = clazz.superclass
            }
            return ""
        } catch (e: Exception) {
            return ""
        }
    }

    fun exitApp() {
        // Status 0 ends the process at once, with no activity teardown.
        exitProcess(0)
    }
}
