/*
 * Compares part of the app's signing certificate with an expected value and ends the process on a
 * mismatch. getAppSignature returns the first signer's certificate as a hex string. It returns
 * empty if the package manager's mPM object is a dynamic proxy, if no class in the Application
 * hierarchy is simply named App, or on any exception. verifySignature checks characters 345 until
 * 376 of that string, and any exception there also exits.
 */
package app.integrity

import androidx.appcompat.app.AppCompatActivity
import random.RandomFactory

import android.content.pm.PackageManager

import java.lang.reflect.Proxy
import java.util.Arrays

import kotlin.random.Random

object SignatureChecker {
    /**
     * Created once per process; only used to pick the prefix length in verifySignature.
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
                // This return leaves the whole method with an empty string; a failed field lookup
                // only prints and continues.
                if (Proxy.isProxyClass(mPM!!.javaClass)) return ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 2. Check custom Application class name
            var clazz: Class<*>? = activity.applicationContext.javaClass
            var isCorrectApp = false
            // The walk stops at android.app.Application, so App must sit below it in the chain.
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
                sig?.let { signature = it.toCharsString() }
            }

        } catch (ignore: Exception) {
            return ""
        }
        return signature
    }

    fun verifySignature(activity: AppCompatActivity) {
        try {
            // An empty or short signature makes substring throw, which the catch turns into an
            // exit.
            val appSignature = getAppSignature(activity).substring(345, 376)
            val signByteArray = appSignature.toByteArray()

            val targetString = "f32323730303530383134343033365a"
            val realSignature = targetString.toByteArray()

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
                // Arrays.equals also requires equal lengths.
                if (!Arrays.equals(realSignature, signByteArray)) exitProcess()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            exitProcess()
        }
    }

}
