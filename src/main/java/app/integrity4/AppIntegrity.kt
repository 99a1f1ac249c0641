/*
 * Checks the app's signing certificate against a fixed value and ends the process when they differ
 * or the check itself fails. verifySignature takes a fixed slice of the string from
 * getAppSignature and compares it with a constant. getAppSignature returns an empty string when
 * the package manager service is a proxy or when no class named App is in the application class
 * chain. An empty or short string makes the slice throw, which also halts. haltProcess is a
 * generator seeded when the object loads.
 */
package app.integrity4

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import random.RandomFactory
import java.lang.reflect.Proxy

object AppIntegrity {

    val haltProcess = RandomFactory.getRandom(System.currentTimeMillis())

    @SuppressLint("PrivateApi")
    fun verifySignature(activity: BaseActivity) {
        try {
            // The slice needs a string of at least 379 chars and is 31 chars long; a shorter
            // string throws and reaches the catch below.
            val getSignature = getAppSignature(activity).substring(348, 379)
            val sks = getSignature.toByteArray(Charsets.UTF_8)
            val ks = "323730303530383134343033365a307".toByteArray(Charsets.UTF_8)

            val now = System.currentTimeMillis()
            // The parity of the current time picks, on each call, between the partial and the full
            // comparison.
            if (now % 2 == 0L) {
                // Compares only a randomly sized prefix of the signature fragment
                var isAuthenticSignature = 134217728
                val halfLength = sks.size / 2
                val randomIndex = haltProcess.nextInt(0, halfLength)
                // The range is inclusive, so at least the first byte is always compared; the
                // constant is indexed at the same positions as the slice.
                for (i in 0..randomIndex) {
                    if (sks[i] != ks[i]) {
                        isAuthenticSignature = 16
                        break
                    }
                }
                if (isAuthenticSignature.xor(134217728) != 0) {
                    halt()
                }
            } else {
                // contentEquals needs equal lengths and equal bytes at every index.
                val isAuthSig = ks.contentEquals(sks)
                if (!isAuthSig) {
                    halt()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            halt()
        }
    }

    @SuppressLint("PrivateApi")
    fun getAppSignature(activity: BaseActivity): String {
        try {
            // Returns empty when the package manager service has been replaced by a proxy
            val field = activity.packageManager.javaClass.getDeclaredField("mPM")
            field.isAccessible = true
            val appCannotBeVirtual = Proxy.isProxyClass(field.get(activity.packageManager).javaClass)
            if (appCannotBeVirtual) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Returns empty unless the application class or one of its superclasses is named App
            var hasBeenRePackaged = true
            val appClass = activity.applicationContext::class.java
            var clazz: Class<*>? = appClass
            // The walk stops at android.app.Application or at a null superclass, so only the
            // application class and the classes between it and Application are tested.
            while (clazz != null && clazz.name != Application::class.java.name) {
                if (clazz.simpleName == "App") {
                    hasBeenRePackaged = false
                    break
                }
                clazz = clazz.superclass
            }
            if (hasBeenRePackaged) {
                return ""
            }
            try {
                // Uses the first signature's character form. A null package info or signature
                // array gives "".
                return activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)?.signatures?.let { it[0]?.toCharsString() } ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                // Falls through to the empty result below
            }
        } catch (e: Exception) {
            return ""
        }
        return ""
    }

    /**
     * The Nothing return type lets callers treat halt as never returning; the throw covers an exit
     * call that does return.
     */
    fun halt(): Nothing {
        System.exit(0)
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.") // Just in case
    }

}
