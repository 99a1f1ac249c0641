/*
 * Holds a time-seeded shared random source, a helper that throws an exit error, and a signature
 * lookup for ViewPagerActivity. The lookup returns an empty string when PackageManager's mPM is a
 * dynamic proxy or when the lookup fails.
 */
package app.signature3

import android.content.pm.PackageManager
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import java.lang.reflect.Proxy
import kotlin.random.Random
import random.RandomFactory
import app.errors.SqlAppender

@JvmField
val RANDOM: Random = RandomFactory.create(System.currentTimeMillis())

fun halt() {
    throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")
}

fun ViewPagerActivity.getAppSignature(): String {
    // PackageManager 内部的 mPM 被替换成动态代理时视为被篡改
    try {
        val field = this.packageManager.javaClass.getDeclaredField("mPM")
        field.isAccessible = true
        val packageManager = this.packageManager
        // A reflection failure is only printed and the lookup goes on, while a proxied mPM returns
        // an empty string at once.
        if (Proxy.isProxyClass(field[packageManager].javaClass)) {
            return ""
        }
    } catch (e: Exception) {
        try {
            e.printStackTrace()
        } catch (e2: Exception) {
            return ""
        }
    }
    // The signature is read only if a class named App sits in the application's class chain below
    // Application; otherwise the loop ends and the result is empty.
    return try {
        var clazz: Class<*>? = this.applicationContext.javaClass

        // 沿父类向上查找名为 App 的类，遇到 android.app.Application 即停止
        while (clazz != null && (clazz.name != "android.app.Application")) {
            if (clazz.simpleName == "App") {
                try {
                    return this.packageManager.getPackageInfo(
                        this.packageName,
                        PackageManager.GET_SIGNATURES
                    ).signatures?.get(0)?.toCharsString() ?: ""
                } catch (e: PackageManager.NameNotFoundException) {
                    return ""
                }
            }
            clazz = clazz.superclass
        }
        ""
    } catch (e: Exception) {
        ""
    }
}
