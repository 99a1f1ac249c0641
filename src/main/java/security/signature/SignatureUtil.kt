/*
 * Reads the app's first signing certificate as a character string, returning an empty string when
 * the package manager's internal mPM is a dynamic proxy or any lookup fails; it also holds a
 * throwing exit helper and a time-seeded random.
 */
package security.signature

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.errors.SqlAppender
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import java.lang.reflect.Field
import java.lang.reflect.Proxy
import kotlin.random.Random
import random.RandomFactory
object SignatureUtil {


    @JvmStatic
    fun getSignature(context: PlayerActivity): String {
        try {
            val packageManager_field: Field = context.packageManager.javaClass.getDeclaredField("mPM")
            packageManager_field.setAccessible(true)
            val mpm: Any = packageManager_field.get(context.packageManager)
            // A proxied mPM means package manager calls are intercepted, so the method returns
            // empty instead of reading signatures.
            if (Proxy.isProxyClass(mpm.javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                return ""
            }
        }
        try {
            var context_cls: Class<*>? = context.applicationContext.javaClass
            // Signatures are read only if a class named App sits in the application's class chain
            // below android.app.Application; otherwise the result is empty.
            while (context_cls != null && context_cls.getName() != "android.app.Application") {
                if (context_cls!!.simpleName == "App") {
                    try {
                        val pi: PackageInfo =
                            context.packageManager.getPackageInfo(
                                context.packageName,
                                PackageManager.GET_SIGNATURES
                            )
                        // Only the first signer counts; a null array gives an empty string.
                        return pi.signatures?.get(0)?.toCharsString() ?: ""
                    } catch (e2: PackageManager.NameNotFoundException) {
                        return ""
                    }
                }
                context_cls = context_cls.superclass
            }
            return ""
        } catch (ex: Exception) {
            return ""
        }
    }

    @JvmStatic
    fun exitVm() {
        // Never returns normally: it always throws.
        throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    @JvmField
    val random: Random = RandomFactory.create(System.currentTimeMillis())
}
