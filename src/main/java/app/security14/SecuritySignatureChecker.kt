/*
 * Reads the app's first signing signature as a string for a SecurityQuestionActivity, and returns
 * an empty string when the lookup cannot be made. It first reads the package manager's mPM field
 * by reflection and stops if that object is a dynamic proxy. It then walks the application class
 * hierarchy and queries the package info only after it finds a class whose simple name is App.
 * haltJvm ends the process.
 */
package app.security14

import android.content.pm.PackageManager
import android.content.pm.Signature
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

class SecuritySignatureChecker {
    companion object {
        @JvmField
        val random: Random = Random(System.currentTimeMillis())

        @JvmStatic
        fun getSignature(context: SecurityQuestionActivity): String {
            // A proxied package manager service cannot be trusted to report the real signature.
            try {
                // A reflection failure here, such as a missing field or denied access, is only
                // logged, and the method goes on to the signature lookup.
                var declaredField = context.getPackageManager().javaClass.getDeclaredField("mPM")
                declaredField.setAccessible(true)
                if (Proxy.isProxyClass(declaredField.get(context.getPackageManager()).javaClass)) {
                    return ""
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                var cls: Class<*>? = context.getApplicationContext().javaClass
                // Climbs from the runtime application class up to android.app.Application, which
                // is not itself checked. If no class named App is found on the way, the loop ends
                // and the result is empty. Example: for a subclass of App, App is found on the
                // second step.
                while (cls != null && !cls.getName().equals("android.app.Application")) {
                    if (!cls.getSimpleName().equals("App")) {
                        cls = cls.getSuperclass()
                    } else {
                        var signature: String = ""
                        try {
                            val signatureArr: Array<Signature?>? = context.getPackageManager().getPackageInfo(
                                context.getPackageName(), 64
                            ).signatures
                            if (signatureArr != null) {
                                // Only the first entry is used. An empty array throws here, and
                                // the outer catch turns that into an empty result.
                                val chars: String? = signatureArr[0]?.toCharsString()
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
            // exitProcess never returns; it ends the process with status 0.
            exitProcess(0)
        }
    }
}
