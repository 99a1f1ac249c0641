/*
 * Extension on StoryHomeActivity that returns the app's first signing certificate as a string, or
 * an empty string when the check gives up. It first reads the package manager's internal mPM field
 * and returns empty if that object is a dynamic proxy. It then walks the application class
 * hierarchy and continues only if it finds a class named App before android.app.Application.
 * haltJvm ends the process with status 0.
 */
package security

import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

val random: Random = Random(System.currentTimeMillis())

fun haltJvm() {
    exitProcess(0)
}

fun StoryHomeActivity.getAppSignature(): String {
    var appCert: String? = ""
    try {
        // Reflection failures here are printed and ignored, so the method still goes on to the
        // class check.
        val field = packageManager.javaClass.getDeclaredField("mPM")
        field.isAccessible = true
        val classPm = field[packageManager]
        if (Proxy.isProxyClass(classPm.javaClass)) {
            return ""
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return try {
        var clazz: Class<*>? = applicationContext.javaClass
        // An application class that extends App passes, while one that extends Application
        // directly returns empty.
        while (true) {
            if (clazz == null) return ""
            if (clazz.name == "android.app.Application") return ""
            if (clazz.simpleName == "App") break
            clazz = clazz.superclass
        }
        val pm = packageManager
        val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val signatures = packageInfo.signatures
        if (signatures != null) {
            // Only the first signature is read, and a null entry yields an empty string.
            val cert = signatures[0]?.toCharsString()
            appCert = cert ?: ""
        }
        appCert ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    } catch (e: Exception) {
        ""
    }
}
