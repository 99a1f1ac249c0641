/*
 * Reads the app's signing certificate only when the package manager looks unintercepted.
 * getAppSignature first gives an empty string if the package manager's internal mPM object is a
 * dynamic proxy. Otherwise it walks the application class's superclass chain and returns the first
 * signature only if a class named App appears before android.app.Application. haltJvm throws the
 * error built by SqlAppender instead of returning.
 */
package app.security6

import app.errors.SqlAppender
import app.random.RandomFactory

import android.content.pm.PackageManager

import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateMigrateProgressActivity

import java.lang.reflect.Proxy

import kotlin.random.Random

object AppSignatureGuard {

    @JvmField
    val random: Random = RandomFactory.create(System.currentTimeMillis())

    @JvmStatic
    fun haltJvm() {
        throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    @JvmStatic
    fun getAppSignature(PrivateMigrateProgressActivity: PrivateMigrateProgressActivity): String {
        try {
            // 反射获取 ApplicationPackageManager 内部的 mPM (IPackageManager)
            val pmClass = PrivateMigrateProgressActivity.packageManager.javaClass
            // A missing field or denied access is printed and ignored, and the code falls through
            // to the signature read.
            val mPMField = pmClass.getDeclaredField("mPM")
            mPMField.isAccessible = true
            val mPM = mPMField.get(PrivateMigrateProgressActivity.packageManager)

            // 校验 mPM 是否为动态代理
            val pmProxyClass = mPM.javaClass
            if (Proxy.isProxyClass(pmProxyClass)) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val clazz: Class<*> = PrivateMigrateProgressActivity.applicationContext.javaClass
            var currentClass: Class<*>? = clazz

            while (true) {
                // The walk ends at android.app.Application or at the top of the chain. For
                // example, MyApp extending App matches on its second step.
                if (currentClass == null || currentClass.name == "android.app.Application") {
                    break
                }

                if (currentClass.simpleName == "App") {
                    val packageName = PrivateMigrateProgressActivity.packageName
                    val packageInfo = PrivateMigrateProgressActivity.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)


                    val signatures = packageInfo.signatures
                    if (signatures != null) {
                        // Only the first signer is read. An empty array throws here, and the catch
                        // turns that into an empty string.
                        val signature = signatures[0]
                        if (signature != null) {
                            return signature.toCharsString() ?: ""
                        }
                    }


                    return ""
                }

                currentClass = currentClass.superclass
            }
        } catch (e2: java.lang.Exception) {
            return ""
        }

        // Reached when no class named App is in the chain.
        return ""
    }
}
