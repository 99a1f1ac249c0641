/*
 * Compares part of the app's signing certificate with an embedded string and ends in haltJvm on a
 * mismatch or any error. getAppSignature returns an empty string if the package manager's mPM
 * field holds a proxy. Otherwise it returns the first signature's character form, but only when
 * some class from the application class up to Application is named App. verifySignature cuts a
 * fixed substring from that result and compares it with the embedded string.
 */
package app.signature2

import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import java.lang.reflect.Proxy
import java.util.Arrays
import random.RandomFactory
import app.errors.SqlAppender

object SignatureVerifier {

    @JvmField
    val random = RandomFactory.create(System.currentTimeMillis())

    @JvmStatic
    fun haltJvm(): Nothing =
        throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")

    @JvmStatic
    fun getAppSignature(context: BaseActivity): String {
        try {
            // Reads the package manager's private mPM field by reflection. If that fails, the
            // exception is printed and the check goes on to the class walk.
            val mPM = context.packageManager.javaClass.getDeclaredField("mPM")
            mPM.isAccessible = true
            val mPMInstance = mPM[context.packageManager]
            if (Proxy.isProxyClass(mPMInstance.javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (_: Exception) {
                return ""
            }
        }

        try {
            var cls: Class<*>? = context.applicationContext.javaClass
            // Walks from the application class upward and stops at android.app.Application;
            // finding no class named App leaves the result empty.
            while (cls != null && cls.name != "android.app.Application") {
                if (cls.simpleName == "App") {
                    return try {
                        val packageInfo = context.packageManager.getPackageInfo(
                            context.packageName,
                            PackageManager.GET_SIGNATURES
                        )
                        // A null signatures array or null first entry yields an empty string.
                        packageInfo.signatures?.get(0)?.toCharsString().orEmpty()
                    } catch (_: PackageManager.NameNotFoundException) {
                        ""
                    }
                }
                cls = cls.superclass
            }
        } catch (_: Exception) {
        }

        return ""
    }

    @JvmStatic
    fun verifySignature(context: BaseActivity) {
        try {
            // An empty or short signature makes substring throw; the catch below then halts. So
            // the proxy case and the no-App case both end in haltJvm.
            val signature = getAppSignature(context).substring(634, 665)
            val signatureBytes = signature.toByteArray(charset("UTF-8"))
            val secondSignatureBytes = "864886f70d01010105000382010f003".toByteArray(charset("UTF-8"))

            if (System.currentTimeMillis() % 2L == 0L) {
                // Compares only a prefix of random length; any differing byte fails the check.
                var mismatch = 134217728
                var i = 0
                // The substring is 31 characters, so size / 2 is 15 and limit falls in 0..14;
                // between 1 and 15 leading bytes are compared.
                val limit = random.nextInt(0, signatureBytes.size / 2)
                while (i <= limit) {
                    if (signatureBytes[i] != secondSignatureBytes[i]) {
                        mismatch = 0x10
                        break
                    }
                    i++
                }
                // mismatch keeps its start value only when every compared byte matched, making the
                // xor zero; 0x10 gives a non-zero result and halts.
                if ((mismatch xor 134217728) != 0) {
                    haltJvm()
                }
            } else if (!Arrays.equals(secondSignatureBytes, signatureBytes)) {
                haltJvm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            haltJvm()
        }
    }
}
