/*
 * Reads the app's first signing signature as a string for a ThirdPartActivity, and gives an empty
 * string whenever it cannot. The first step reads the package manager's mPM field by reflection
 * and returns empty if that object is a dynamic proxy. The second step climbs the application's
 * class chain and looks up the package info only when a class with the simple name App is reached.
 * haltJvm terminates the process at once.
 */
package app.thirdparty

import android.content.pm.PackageManager
import android.content.pm.Signature
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import java.lang.reflect.Field
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

class ThirdPartySignatureChecker {
    companion object {
        @JvmField
        val random: Random = Random(System.currentTimeMillis())

        @JvmStatic
        fun getSignature(context: ThirdPartActivity): String {
            // A proxied package manager service cannot be trusted to report the real signature.
            try {
                var declaredField: Field? = context.getPackageManager().javaClass.getDeclaredField("mPM")
                declaredField!!.setAccessible(true)
                // If mPM holds null, !! throws a NullPointerException, which the catch below logs
                // before the method continues.
                if (Proxy.isProxyClass(declaredField.get(context.getPackageManager())!!.javaClass)) {
                    return ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                var cls: Class<*>? = context.getApplicationContext().javaClass
                // The climb stops at android.app.Application without checking it. A chain with no
                // class named App leaves the loop and returns empty. Example: an application class
                // that directly extends App matches after one step up.
                while (cls != null && !cls!!.getName().equals("android.app.Application")) {
                    if (!cls!!.getSimpleName().equals("App")) {
                        cls = cls!!.getSuperclass()
                    } else {
                        var signature: String = ""
                        try {
                            val signatureArray: Array<Signature?>? = context.getPackageManager().getPackageInfo(
                                context.getPackageName(), 64
                            ).signatures
                            if (signatureArray != null) {
                                // Only index 0 is read. An empty array throws an index exception,
                                // which only the outer catch handles, giving an empty string.
                                val chars: String? = signatureArray[0]?.toCharsString()
                                if (chars != null) {
                                    signature = chars
                                }
                            }
                            return signature
                        } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                            return signature
                        }
                    }
                }
                return ""
            } catch (exception: java.lang.Exception) {
                return ""
            }
        }

        @JvmStatic
        fun haltJvm() {
            // exitProcess does not return; it stops the process with exit code 0.
            exitProcess(0)
        }
    }
}
