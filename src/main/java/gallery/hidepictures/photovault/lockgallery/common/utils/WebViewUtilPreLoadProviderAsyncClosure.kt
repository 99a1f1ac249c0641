/*
 * Coroutine body that calls the hidden WebViewFactory.getProvider through reflection to load the
 * WebView provider ahead of first use, then logs how long it took. The finally block runs onResult
 * on Main whether the load succeeded, failed or was cancelled, so callers waiting on it are always
 * resumed.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import gallery.hidepictures.photovault.lockgallery.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

internal class WebViewUtilPreLoadProviderAsyncClosure(private val onResult: () -> Unit) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val startTime = System.currentTimeMillis()
            try {
                // 通过反射提前初始化 WebView provider
                Class.forName("android.webkit.WebViewFactory")
                    .getDeclaredMethod("getProvider").apply { isAccessible = true }
                    .invoke(null)
                val cost = System.currentTimeMillis() - startTime
                Logger2.log("WebView preLoad cost: ${cost}ms")
                // A load of 1500 ms, for example, is also reported through Logger2.warn, while 800
                // ms is only logged.
                if (cost > 1000) {
                    Logger2.warn(App.AppUtils.getAppContext(), "WebView preLoad is slow, cost: ${cost}ms")
                }
            } catch (t: Exception) {
                Logger2.log("WebView preLoad failed: ${t.message}")
                t.printStackTrace()
            }
        } finally {
            withContext(Dispatchers.Main) {
                onResult()
            }
        }
    }
}
