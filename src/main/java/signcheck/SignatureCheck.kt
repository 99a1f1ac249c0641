/*
 * Checks at runtime that the app's signing certificate matches a stored value, and ends the
 * process when it does not. verifySignature takes a 31-character slice of the text from
 * getAppSignature and compares it with a stored string of the same length. Depending on the
 * clock's parity, it compares either the whole slice or a random prefix. getAppSignature returns
 * an empty string when the package manager's inner mPM object is a dynamic proxy, or when no class
 * named App sits in the application's class chain. That makes the slice throw, which also ends the
 * process.
 */
package signcheck

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

object SignatureCheck {
    fun verifySignature(activity: BaseStorageAccessActivity) {
        try {
            // The inclusive range 1092..1122 yields 31 characters, the same length as the stored
            // string. Any shorter signature text, including the empty string, throws here and
            // reaches haltJvm through the catch.
            val subString = getAppSignature(activity).substring(1092..1122)
            val md5 = "129518443db088ad58e0dcfc0e05839"

            val subStringByteArray = subString.toByteArray(Charsets.UTF_8)
            val md5ByteArray = md5.toByteArray(Charsets.UTF_8)

            if (System.currentTimeMillis()%2L == 0L) {
                // Compares only a random-length prefix of the signature fragment
                var verificationResult = 0x8000000
                // With 31 bytes the bound is 15, so index runs from 0 to 14 and the loop compares
                // the first 1 to 15 bytes. For example, index 4 checks bytes 0 through 4.
                val index = random.nextInt(0, subStringByteArray.size / 2)
                for (i in 0..index) {
                    if (subStringByteArray[i] != md5ByteArray[i]) {
                        verificationResult = 16
                        break
                    }
                }

                // Returns only when no mismatch changed the marker, since 0x8000000 xor 0x8000000
                // is 0.
                if (!((verificationResult xor 0x8000000) != 0)) {
                    return
                }

                haltJvm()
            } else {
                if (!md5ByteArray.contentEquals(subStringByteArray)) {
                    haltJvm()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            haltJvm()
        }
    }

    fun getAppSignature(activity: BaseStorageAccessActivity): String {
        try {
            val f = activity.packageManager.javaClass.getDeclaredField("mPM")
            f.isAccessible = true
            val mpm = f.get(activity.packageManager)
            // A proxied inner package manager makes the method give up with an empty result.
            // Reflection failures here are only logged, and the signature read still proceeds.
            if (Proxy.isProxyClass(mpm.javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            var clz: Class<*>? = activity.applicationContext.javaClass
            // The first signature is read only when the application's class chain, below
            // android.app.Application, holds a class whose simple name is App; otherwise the
            // result is empty.
            while (clz != null && clz.name != "android.app.Application") {
                if (clz.simpleName == "App") {
                    try {
                        val pi: PackageInfo = activity.packageManager
                            .getPackageInfo(
                                activity.packageName,
                                PackageManager.GET_SIGNATURES
                            )
                        val cs = pi.signatures?.get(0)?.toCharsString()
                        return cs ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Ignore
                        return ""
                    }
                }
                clz = clz.superclass
            }
            return ""
        } catch (t: Exception) {
            return ""
        }
    }

    /**
     * Declared as Nothing, so callers such as the branch that ends the prefix check need no return
     * after it.
     */
    fun haltJvm(): Nothing {
        exitProcess(0)
    }

    /**
     * Seeded once, with the time at which the object is first initialised.
     */
    val random = Random(System.currentTimeMillis())
}
