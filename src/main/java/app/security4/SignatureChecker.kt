/*
 * Reads the app's first signing certificate as a hex character string. It returns an empty string
 * when the package manager's internal mPM object is a dynamic proxy or when a lookup fails. It
 * also keeps a time-seeded random generator and a helper that throws an exit error.
 */
package app.security4

import android.content.pm.PackageManager
import app.errors.SqlAppender
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import java.lang.reflect.Proxy
import random.RandomFactory
object SignatureChecker {
    @JvmField
    val random = RandomFactory.create(System.currentTimeMillis())

    @JvmStatic
    fun haltJvm() {
        throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    @JvmStatic
    fun getAppSignature(activity: ZLSettingActivity): String {
        try {
            try {
                val pm = activity.packageManager
                // If reflection on mPM fails, the stack trace is printed and only the proxy check
                // is skipped, not the signature lookup.
                val pmfield = pm.javaClass.getDeclaredField("mPM")
                pmfield.isAccessible = true
                val mPM = pmfield.get(pm)

                if (Proxy.isProxyClass(mPM.javaClass)) return ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var clz: Class<*>? = activity.getApplicationContext().javaClass
            // The signature is read only for an application class, or a superclass below
            // android.app.Application, whose simple name is App. Otherwise the result is empty.
            while (clz != null && clz.getName() != "android.app.Application") {
                if (clz.getSimpleName() == "App") {
                    try {
                        val packageInfo = activity.getPackageManager().getPackageInfo(
                            activity.getPackageName(), PackageManager.GET_SIGNATURES
                        )

                        return packageInfo.signatures?.get(0)?.toCharsString() ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        return ""
                    }
                }
                clz = clz.getSuperclass()
            }
        } catch (e: Exception) {
            return ""
        }
        return ""
    }
}
