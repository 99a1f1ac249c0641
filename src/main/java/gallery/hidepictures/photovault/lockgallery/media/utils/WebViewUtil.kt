/*
 * Loads the WebView provider early by calling WebViewFactory.getProvider through reflection on an
 * IO coroutine, and logs how long the load took.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import gallery.hidepictures.photovault.lockgallery.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.measureTimeMillis

object WebViewUtil {
    fun preLoadProviderAsync(onResult: () -> Unit) {
        // A new CoroutineScope not tied to any lifecycle, so the work runs to completion even if
        // the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                try {
                    val cost = measureTimeMillis {
                        val factoryClazz = Class.forName("android.webkit.WebViewFactory")
                        val factoryMethod = factoryClazz.getDeclaredMethod("getProvider")
                        factoryMethod.isAccessible = true
                        factoryMethod.invoke(null)
                    }
                    LogUtils.log("WebView preLoad cost: ${cost}ms")
                    if (cost > 1000) {
                        LogUtils.info(App.AppUtils.getAppContext(), "WebView preLoad is slow, cost: ${cost}ms")
                    }
                } catch (e: Exception) {
                    LogUtils.log("WebView preLoad failed: ${e.message}")
                    e.printStackTrace()
                }
            } finally {
                // Placed in finally, so onResult runs on the main thread whether loading
                // succeeded, threw an Exception, or threw an Error the inner catch does not
                // handle.
                withContext(Dispatchers.Main) {
                    onResult()
                }
            }
        }
    }
}
