/*
 * Returns the app's first signing signature as a character string, or an empty string when the
 * package manager's internal field holds a proxy or when no class named App sits below
 * android.app.Application in the application's class chain.
 */
package app.security8

import android.content.pm.PackageManager
import app.errors.SqlAppender
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import java.lang.reflect.Proxy
import random.RandomFactory

private val random = RandomFactory.create(System.currentTimeMillis())

fun halt() {
    throw SqlAppender.createExitError(0, "System.exit returned normally, while it was supposed to halt JVM.")
}

fun ImgSelectActivity.getSignature(): String {
    runCatching {
        // A failed reflective lookup is only printed, and the remaining checks still run.
        val pmField = packageManager.javaClass.getDeclaredField("mPM").also {
            it.isAccessible = true
        }
        val pmProxy = pmField.get(packageManager)
        if (Proxy.isProxyClass(pmProxy.javaClass)) return ""
    }.onFailure { it.printStackTrace() }

    // 查找继承链中是否存在自定义 Application
    var contextClass: Class<*>? = applicationContext?.javaClass
    run {
        while (contextClass != null && contextClass?.name != "android.app.Application") {
            // Leaving here keeps contextClass set to the App class, so the check below passes.
            if (contextClass!!.simpleName == "App") return@run
            contextClass = contextClass?.superclass
        }
    }
    if (contextClass == null || contextClass?.name == "android.app.Application") return ""

    return runCatching {
        // A null signature array or any thrown exception gives an empty string.
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            .signatures?.get(0)?.toCharsString() ?: ""
    }.getOrElse { "" }
}
