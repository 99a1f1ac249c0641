/*
 * Reads the app's signing signature as a string, returning an empty string whenever the lookup is
 * skipped or fails, and can end the process. getAppSignature first checks the package manager's
 * internal mPM object for a dynamic proxy, then walks the application's class hierarchy looking
 * for a class named App.
 */
package app.security12

import android.content.pm.PackageManager
import app.random.RandomFactory
import com.bramerel.edit.collage.CollageActivity
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

object SignatureChecker {
    @JvmField
    val random: Random = RandomFactory.create(System.currentTimeMillis())

    @JvmStatic
    fun getAppSignature(baseContext: CollageActivity): String {
        // A proxied package manager means the signature lookup may be hooked
        try {
            // Reflection on the private field can throw; the exception is printed and the method
            // goes on to the second step instead of returning.
            val pmMethod = baseContext.packageManager.javaClass.getDeclaredField("mPM")
            pmMethod.isAccessible = true

            val packageManager = baseContext.packageManager
            val pm = pmMethod.get(packageManager)

            val proxy = Proxy.isProxyClass(pm.javaClass)
            if (proxy) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            var thisClazz: Class<*>? = baseContext.applicationContext.javaClass
            // The walk stops at the framework Application class or the top of the hierarchy; if no
            // class with simple name App is met first, the method returns an empty string.
            while (thisClazz != null && thisClazz.name != "android.app.Application") {
                if (thisClazz.simpleName == "App") {
                    return try {
                        // Only the first signature is read; a null array gives an empty string,
                        // and an empty array throws into the outer catch, which also ends with an
                        // empty string.
                        baseContext.packageManager.getPackageInfo(baseContext.packageName, PackageManager.GET_SIGNATURES).signatures?.get(0)?.toCharsString() ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        ""
                    }
                }
                thisClazz = thisClazz.superclass
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    @JvmStatic
    fun forceExit() {
        // exitProcess ends the process with status 0 and never returns.
        exitProcess(0)
    }
}
