/*
 * Checks that the app is signed with the expected certificate and stops it if not. verifySignature
 * takes a fixed slice of the string that getAppSignature returns and compares it with a constant.
 * Every failure path ends in halt, which throws instead of returning, and that includes an empty
 * or short signature.
 */
package app.security13

import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import app.errors.SqlAppender
import random.RandomFactory
import java.lang.reflect.Proxy
import java.util.Arrays
import kotlin.random.Random

object SignatureChecker {
    /**
     * Sets how many leading bytes the shorter comparison checks.
     */
    @JvmField
    val random: Random = RandomFactory.create(System.currentTimeMillis())

    // Compares a slice of the signing certificate with the expected value and halts the process on mismatch.
    @JvmStatic
    fun verifySignature(activity: BaseActivity) {
        try {
            // An empty or too-short signature makes substring throw, and the catch below turns
            // that into halt.
            val signaturePart = getAppSignature(activity).substring(115, 146)
            val actual = signaturePart.toByteArray()
            val expected = "8130548656e616e3112301006035504".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a random-length prefix of the slice is compared on this path
                val end = random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    // Bytes 0 through end are compared. With the 31-byte slice, end lies in 0..14,
                    // so 1 to 15 bytes are checked.
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // Only the all-matched value 134217728, which equals 0x8000000, xors to zero. The
                // mismatch value 16 leads to halt.
                if ((result xor 0x8000000) != 0) {
                    halt()
                }
                return
            }
            if (!Arrays.equals(expected, actual)) {
                halt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            halt()
        }
    }

    /**
     * Returns an empty string when mPM is a proxy, when no class named App lies between the
     * application class and android.app.Application, or on any error.
     */
    @JvmStatic
    fun getAppSignature(activity: BaseActivity): String {
        return try {
            try {
                val pmField = activity.packageManager.javaClass.getDeclaredField("mPM")
                pmField.isAccessible = true
                val pm = pmField[activity.packageManager]
                if (Proxy.isProxyClass(pm.javaClass)) return ""
            } catch (e: Exception) {
                // Reflection failures are only printed, and the lookup goes on.
                e.printStackTrace()
            }
            var clazz: Class<*>? = activity.applicationContext.javaClass

            // Traverse class hierarchy
            while (clazz != null && clazz.name != "android.app.Application") {
                if (clazz.simpleName == "App") {
                    try {
                        val signatures = activity.packageManager.getPackageInfo(
                            activity.packageName, 64
                        ).signatures
                        // Only the first signature is used.
                        return signatures?.get(0)?.toCharsString() ?: ""
                    } catch (e: PackageManager.NameNotFoundException) {
                        break
                    }
                }
                clazz = clazz.superclass
            }
            ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns Nothing, so callers need no code after it.
     */
    @JvmStatic
    fun halt(): Nothing {
        throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }
}
