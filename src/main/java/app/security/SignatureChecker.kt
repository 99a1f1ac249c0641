/*
 * Same check as the integrity variant, but it reads characters 1330 until 1361 of the certificate
 * hex string and builds the expected text from concatenated literals. getAppSignature yields an
 * empty string for a proxied mPM, for an Application hierarchy without an App class, or on error.
 * verifySignature exits with code 0 on a mismatch or on any exception.
 */
package app.security

import androidx.appcompat.app.AppCompatActivity
import random.RandomFactory

import android.content.pm.PackageManager

import java.lang.reflect.Proxy
import java.util.Arrays

import kotlin.random.Random

object SignatureChecker {
    /**
     * Used only to choose how many leading bytes the even-millisecond path compares.
     */
    val random: Random = RandomFactory.create(System.currentTimeMillis())

    fun exitProcess(): Nothing {
        kotlin.system.exitProcess(0)
    }

    fun getAppSignature(activity: AppCompatActivity): String {
        var signature = ""
        try {
            // 1. Check for proxy (Reflection)
            try {
                val pmField = activity.packageManager.javaClass.getDeclaredField("mPM")
                pmField.isAccessible = true
                val mPM = pmField.get(activity.packageManager)
                // Returning here skips the remaining checks and yields an empty signature.
                if (Proxy.isProxyClass(mPM!!.javaClass)) return ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 2. Check custom Application class name
            var clazz: Class<*>? = activity.applicationContext.javaClass
            var isCorrectApp = false
            // Checks simple names only, so any class named App in any package passes.
            while (clazz != null && clazz.name != "android.app.Application") {
                if (clazz.simpleName == "App") {
                    isCorrectApp = true
                    break
                }
                clazz = clazz.superclass
            }
            if (!isCorrectApp) return ""

            // 3. Get Signature
            val info = activity.packageManager.getPackageInfo(
                activity.packageName,
                PackageManager.GET_SIGNATURES
            )
            val signaturesArray = info.signatures
            if (signaturesArray != null) {
                val sig = signaturesArray[0]
                // Only the first signer is read; a null array leaves the result empty.
                sig?.let { signature = it.toCharsString() }
            }

        } catch (ignore: Exception) {
            return ""
        }
        return signature
    }

    fun verifySignature(activity: AppCompatActivity) {
        try {
            // Needs a signature string of at least 1361 characters, otherwise substring throws and
            // the process exits.
            val appSignature = getAppSignature(activity).substring(1330, 1361)
            val signByteArray = appSignature.toByteArray()

            val targetString = "a2257" + "c2fbb" + "ca745" + "20c6c" + "74423" + "7bbb08"
            val realSignature = targetString.toByteArray()

            // The millisecond parity decides per call whether a prefix or the full array is
            // compared.
            val isEven = System.currentTimeMillis() % 2 == 0L
            if (isEven) {
                // Only a prefix of random length is compared on this path
                val pivot = random.nextInt(0, signByteArray.size / 2)
                var match = true
                for (i in 0..pivot) {
                    if (realSignature[i] != signByteArray[i]) {
                        match = false
                        break
                    }
                }

                if (!match) exitProcess()
            } else {
                // Byte-wise comparison of the default-charset encodings of both strings.
                if (!Arrays.equals(realSignature, signByteArray)) exitProcess()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            exitProcess()
        }
    }

}
