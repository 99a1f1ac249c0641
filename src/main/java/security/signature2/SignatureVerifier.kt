/*
 * Compares part of the app's signing certificate with a fixed hex fragment and ends the process on
 * a mismatch or any error. verifySignature gets the first signature as a hex string from
 * readSignature. It then checks characters 511 to 541 against the constant, either in full or only
 * over a random prefix. readSignature returns an empty string in several cases, and the substring
 * call then throws, which also ends the process.
 */
package security.signature2

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import java.lang.reflect.Proxy
import random.RandomFactory
import kotlin.system.exitProcess

object SignatureVerifier {

    private val random = RandomFactory.fromSeed(System.currentTimeMillis())

    @SuppressLint("PrivateApi")
    fun verifySignature(activity :BaseStorageAccessActivity) {
        try {
            val string = "16e20536f667431153013060355040b"
            val search = readSignature(activity)
            // Takes 31 characters, the same length as the constant; a shorter signature string
            // throws here and leads to exit.
            val substring = search.substring(511, 542)
            val strBytes = substring.toByteArray()
            val srcBytes = string.toByteArray()
            // On even millisecond timestamps only a prefix is checked; otherwise every byte must
            // be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                val nextInt = this.random.nextInt(0, strBytes.size / 2)//比较一半
                var xReturn = 0
                for (i in 0..nextInt) {
                    if (strBytes[i] != srcBytes[i]) {
                        xReturn = (32 or xReturn)
                        break
                    }
                }
                // (MIN_VALUE or x) xor MIN_VALUE gives back x, so this exits exactly when the loop
                // set bit 32 on a mismatch.
                if (((Int.MIN_VALUE or xReturn) xor Int.MIN_VALUE) != 0) {
                    haltProcess()
                }
            } else if (!srcBytes.contentEquals(strBytes)) {
                haltProcess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            haltProcess()
        }
    }

    @SuppressLint("PrivateApi")
    private fun readSignature(activity: BaseStorageAccessActivity): String {
        try {
            // Reads the hidden mPM field of the package manager; if it holds a dynamic proxy, no
            // signature is returned.
            val mPMField = activity.packageManager.javaClass.getDeclaredField("mPM")
            mPMField.isAccessible = true
            if (Proxy.isProxyClass(mPMField[activity.packageManager].javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            // A failed field lookup does not stop the check; reading the signature continues
            // below.
            try {
                e.printStackTrace()
            } catch (e2: Exception) {
                return ""
            }
        }
        try {
            var javaClass: Class<*>? = activity.applicationContext.javaClass
            // Climbs from the application context's class toward android.app.Application. The
            // signature is read only if some class along the way has the simple name App.
            while (javaClass != null && javaClass.name != "android.app.Application") {
                if (javaClass.simpleName == "App") {
                    try {
                        return activity.packageManager
                            .getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)
                            .signatures?.get(0)
                            ?.toCharsString() ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        return ""
                    }
                }
                javaClass = javaClass.superclass
            }
            return ""
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * exitProcess never returns, and the Nothing return type lets the callers rely on that.
     */
    private fun haltProcess(): Nothing {
        exitProcess(0)
    }
}
