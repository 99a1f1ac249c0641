/*
 * Reads the app's first signing certificate as a char string, or returns an empty string whenever
 * a check fails. getAppSignature first inspects the package manager's internal mPM object, then
 * walks the application class chain looking for a class named App, and only after both checks
 * reads the package signatures. Any exception in the last two steps also yields an empty string.
 */
package app.integrity3

import app.errors.SqlAppender
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import java.lang.reflect.Proxy
import random.RandomFactory

object IntegrityChecker {
    val random = RandomFactory.create(System.currentTimeMillis())

    /**
     * Declared Nothing, so it can end any expression; it always throws the error that
     * SqlAppender.createExitError builds.
     */
    fun haltProcess(): Nothing {
        throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    fun getAppSignature(activity: CleanResultActivity): String {
        try {
            // A dynamic proxy held in mPM yields an empty string; failures here are only printed,
            // and the method goes on to the next step.
            val field = activity.packageManager.javaClass.getDeclaredField("mPM")
            field.isAccessible = true
            val iPackageManager = field.get(activity.packageManager)
            if (Proxy.isProxyClass(iPackageManager.javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return try {
            // Tìm class có tên "App" trong chuỗi lớp cha của application
            var classWithAppName: Class<*>? = activity.applicationContext.javaClass
            // Stops at a simple name of App. Reaching android.app.Application or null means no App
            // class was found, so an application class that extends Application directly gets an
            // empty string.
            while (classWithAppName != null && classWithAppName.name != "android.app.Application") {
                if (classWithAppName.simpleName == "App") {
                    break
                }
                classWithAppName = classWithAppName.superclass
            }

            // Không tìm thấy class "App"
            if (classWithAppName == null || classWithAppName.name == "android.app.Application") {
                return ""
            }

            // Lấy chữ ký hiện tại của ứng dụng
            val packageInfo =
                activity.packageManager.getPackageInfo(activity.packageName, 64)
            val signatures = packageInfo.signatures
            if (signatures != null && signatures.isNotEmpty()) {
                // Only the first signature is used.
                signatures[0]?.toCharsString() ?: ""
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }
}
