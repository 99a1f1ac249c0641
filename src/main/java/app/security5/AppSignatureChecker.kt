/*
 * Reads the app's first signing signature as a hex character string and ends the process when a
 * fixed 31-character slice of it differs from an expected string. getAppSignature returns an empty
 * string when the package manager's internal mPM field holds a dynamic proxy. Otherwise it climbs
 * the application class hierarchy for a class named App and then reads the signature.
 * verifySignature compares the slice in full or by a random prefix, depending on the parity of the
 * clock, and halts on a mismatch or on any exception.
 */
package app.security5

import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import java.lang.reflect.Proxy
import java.util.Arrays
import kotlin.random.Random
import kotlin.system.exitProcess

/**
 * Seeded once from the current time. It picks the prefix length that the even-millisecond branch
 * compares.
 */
val random = Random(System.currentTimeMillis())
        fun haltProcess() : Nothing {
            exitProcess(0)
        }
        fun getAppSignature(activity: BaseStorageAccessActivity): String {
            try {
                val pm = activity.packageManager
                val f = pm.javaClass.getDeclaredField("mPM")
                f.isAccessible = true
                val proxy = f.get(activity.packageManager)
                // An empty return makes the substring in verifySignature throw, and that check
                // then halts.
                if (Proxy.isProxyClass(proxy.javaClass)) {
                    return ""
                }
            } catch (e: Exception) {
                // If the field lookup throws, for example because mPM is absent, the trace is
                // printed and the check goes on.
                try {
                    e.printStackTrace()
                } catch (_: Exception) {
                    return ""
                }
            }
            try {
                var cls: Class<*>? = activity.applicationContext.javaClass
                // The signature is read only when the application class or one of its parents,
                // below android.app.Application, is named App. Otherwise the result is empty.
                while (cls != null && cls.getName() != "android.app.Application") {
                    if (cls.getSimpleName() == "App") {
                        try {
                            val info = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)
                            var signatures = info.signatures
                            if (signatures != null) {
                                // An empty array throws here, and the outer catch returns an empty
                                // string.
                                var sig = signatures!![0]
                                if (sig != null) {
                                    val chars = sig.toCharsString()
                                    return chars ?: ""
                                }
                            }
                            return ""
                        } catch (e2: PackageManager.NameNotFoundException) {
                            return ""
                        }
                    }
                    cls = cls.getSuperclass()
                }
            } catch (e2: Exception) {
                return ""
            }
            return ""
        }
       // Compares part of the signing certificate with the expected value and exits on mismatch
       fun verifySignature(activity : BaseStorageAccessActivity) {
            try {
                val chars = getAppSignature(activity)
                // Throws when the string is shorter than 848 characters, and the catch below turns
                // that into a halt.
                val slice = chars.substring(817, 848)
                val sigBytes: ByteArray = slice.toByteArray(Charsets.UTF_8)
                val expectedStr = "5b96a93bcec5ba5292d32d1ac5c32d7"
                val expected: ByteArray = expectedStr.toByteArray(Charsets.UTF_8)
                val currentTime = System.currentTimeMillis()
                if (currentTime % 2L == 0L) {
                    val halfLength: Int = sigBytes.size / 2
                    // Example: 31 bytes give halfLength 15, so the loop checks indices 0 through a
                    // random index from 0 to 14.
                    val randomIndex: Int = random.nextInt(0, halfLength)
                    var isValid = 134217728
                    for (i in 0..randomIndex) {
                        if (sigBytes[i] != expected[i]) {
                            isValid = 16
                            break
                        }
                    }
                    // 134217728 xor 134217728 is 0 when every checked byte matched. 134217728 xor
                    // 16 is nonzero, so a mismatch halts.
                    isValid = 134217728 xor isValid
                    if (isValid != 0) {
                        haltProcess()
                    }
                } else {
                    // Odd milliseconds compare all bytes, so the lengths must match too.
                    if (!Arrays.equals(expected, sigBytes)) {
                        haltProcess()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                haltProcess()
            }
        }
