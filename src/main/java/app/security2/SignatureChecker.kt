/*
 * Checks at runtime that the installed package is signed with the expected certificate.
 * getAppSignature runs two environment checks and then returns the first signing certificate as a
 * string. verifySignature compares a fixed 31-character slice of that string with a constant and
 * calls haltJvm on any mismatch or exception.
 */
package app.security2

import android.content.pm.PackageManager
import android.content.pm.Signature
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import java.lang.reflect.Proxy
import kotlin.random.Random
import random.RandomFactory

object SignatureChecker {
    val random: Random = RandomFactory.fromSeed(System.currentTimeMillis())

    /**
     * Declared Nothing so callers need no code after it; the throw runs only if exit returns.
     */
    fun haltJvm(): Nothing {
        System.exit(0)
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }

    fun getAppSignature(activity: BaseStorageAccessActivity): String {
        val ERROR = ""
        // check that PackageManager is not a dynamic proxy
        try {
            // Reads the PackageManager's mPM field by reflection and returns ERROR if that object
            // is a dynamic proxy; a reflection failure is only printed, and the checks continue.
            val pmField = activity.packageManager.javaClass.getDeclaredField("mPM")
            pmField.isAccessible = true
            if (Proxy.isProxyClass(pmField.get(activity.packageManager).javaClass)) {
                return ERROR
            }
        } catch (e1: Exception) {
            try {
                e1.printStackTrace()
            } catch (e2: Exception) {
                return ERROR
            }
        }

        try {
            // find the app's own Application subclass (name == "App") in the hierarchy
            var clazz: Class<*>? = activity.applicationContext.javaClass
            while (clazz != null) {
                if (clazz.name == "android.app.Application") return ERROR
                if (clazz.simpleName == "App") {
                    try {
                        val info = activity.packageManager.getPackageInfo(
                            activity.packageName, PackageManager.GET_SIGNATURES
                        )
                        val sigs: Array<Signature>? = info.signatures
                        return if (sigs != null) sigs[0]?.toCharsString() ?: ERROR else ERROR
                    } catch (e: PackageManager.NameNotFoundException) {
                        return ERROR
                    }
                }
                clazz = clazz.superclass
            }
            return ERROR
        } catch (e: Exception) {
            return ERROR
        }
    }

    fun verifySignature(activity: BaseStorageAccessActivity) {
        try {
            // Takes characters 259 until 290, which is 31 characters; a shorter result makes
            // substring throw, and the catch halts.
            val sig = getAppSignature(activity).substring(259, 290)
            val sigBytes = sig.toByteArray(kotlin.text.Charsets.UTF_8)
            val expectedBytes = "674311530130603550403130c44726f".toByteArray(kotlin.text.Charsets.UTF_8)

            // On an even millisecond only a random prefix is compared: with 31 bytes, size/2 is
            // 15, so limit falls in 0..14 and 1 to 15 leading bytes are checked. On an odd
            // millisecond the whole arrays must match.
            if (System.currentTimeMillis() % 2L == 0L) {
                // compare only a prefix of random length
                var diverged = false
                val limit = random.nextInt(0, sigBytes.size / 2)
                for (i in 0..limit) {
                    if (sigBytes[i] != expectedBytes[i]) {
                        diverged = true
                        break
                    }
                }
                if (diverged) haltJvm()
            } else {
                if (!sigBytes.contentEquals(expectedBytes)) haltJvm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            haltJvm()
        }
    }
}
