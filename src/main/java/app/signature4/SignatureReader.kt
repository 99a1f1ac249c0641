/*
 * Returns the app's first signing certificate as a char string, or an empty string whenever a
 * check fails. getSignature first reads the package manager's private mPM field by reflection and
 * gives up if that object is a dynamic proxy. It then walks the application context's class chain
 * and reads signatures only if it meets a class named App before android.app.Application. haltJvm
 * never returns normally: it throws the error built by SqlAppender.createExitError.
 */
package app.signature4

import android.content.pm.PackageManager
import android.content.pm.Signature
import app.errors.SqlAppender
import app.random.RandomFactory
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import java.lang.reflect.Proxy
import kotlin.random.Random

object SignatureReader {
    @JvmField
    val random: Random = RandomFactory.create(System.currentTimeMillis())

    @JvmStatic
    fun haltJvm() {
        throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    @JvmStatic
    fun getSignature(dragSortActivity: DragSortActivity): String {
        var signature = ""
        try {
            // If the field is missing or cannot be read, the exception is only printed and the
            // method goes on to the class-chain check instead of returning.
            val field = dragSortActivity.packageManager.javaClass.getDeclaredField("mPM")
            field.setAccessible(true)
            // A proxied package manager means the signature cannot be trusted
            if (Proxy.isProxyClass(field.get(dragSortActivity.packageManager).javaClass)) {
                return ""
            }
        } catch (exception: Exception) {
            try {
                exception.printStackTrace()
            } catch (printException: Exception) {
                return ""
            }
        }
        try {
            // Walks from the context's own class up through its superclasses and stops at the
            // first deciding name. Reaching plain android.app.Application first gives an empty
            // string, and so does running out of superclasses.
            var cls: Class<*>? = dragSortActivity.applicationContext.javaClass
            while (cls != null) {
                if (cls.name == "android.app.Application") {
                    return ""
                }
                if (cls.simpleName == "App") {
                    try {
                        // Flag 64 is PackageManager.GET_SIGNATURES. An empty signatures array
                        // makes the index below throw, and the outer catch turns that into an
                        // empty string.
                        val signatures = dragSortActivity.packageManager.getPackageInfo(dragSortActivity.packageName, 64).signatures
                        if (signatures != null) {
                            val firstSignature: Signature? = signatures[0]
                            if (firstSignature != null && firstSignature.toCharsString()?.also { signature = it } != null) {
                                return signature
                            }
                        }
                        return signature
                    } catch (e: PackageManager.NameNotFoundException) {
                        return ""
                    }
                }
                cls = cls.superclass
            }
            return ""
        } catch (e: Exception) {
            return ""
        }
    }
}
