package integrity

import android.content.Context
import android.content.pm.PackageManager
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

/**
 * The first of the two signature checks of the PIN screen: [readCert] gives the app's signing
 * certificate as a hex string (Signature.toCharsString), which the screen compares with the
 * expected slice; [fail] ends the process when it does not match.
 */
object IntegrityCheckA {

    @JvmField
    val random: Random = Random(System.currentTimeMillis())

    /**
     * The hex of the first signing certificate, or "" when the package manager is hooked (its
     * inner mPM is a dynamic proxy), when the application is not this app's App class, or when
     * the certificate cannot be read.
     */
    @JvmStatic
    fun readCert(context: Context): String {
        try {
            val field = context.packageManager.javaClass.getDeclaredField("mPM")
            field.isAccessible = true
            val inner = field.get(context.packageManager)
            if (inner != null && Proxy.isProxyClass(inner.javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            // No mPM field on this platform: nothing to check.
        }
        return try {
            var cls: Class<*>? = context.applicationContext.javaClass
            while (true) {
                if (cls == null || cls.name == "android.app.Application") return ""
                if (cls.simpleName == "App") break
                cls = cls.superclass
            }
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            @Suppress("DEPRECATION")
            info.signatures?.firstOrNull()?.toCharsString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The signature did not match: the process ends through System.exit(0), as the project's other
     * signature checkers do (app.security.SignatureChecker.exitProcess, app.security5, app.security9).
     */
    @JvmStatic
    fun fail() {
        exitProcess(0)
    }
}
