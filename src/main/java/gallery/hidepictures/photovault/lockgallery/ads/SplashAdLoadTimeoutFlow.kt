/*
 * Waits for the splash ad load limit in milliseconds, read from remote config with a 3000 ms
 * fallback, then emits that limit once.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import config.RemoteConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Waits for the configured maximum ad load time, then emits it
 */
class SplashAdLoadTimeoutFlow(private val activity: FragmentActivity) : suspend (FlowCollector<Long>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Long>) {
        val timeout = RemoteConfig.getString(
            "v185_splash_full_ad_load_max_time", ""
        )
        // Only a non-empty all-digit string is parsed, so "4000" waits 4000 ms while "" or "4s"
        // gives 3000. A digit string too long for Long throws, and that also falls back to 3000.
        val maxTime = if (!TextUtils.isEmpty(timeout) && TextUtils.isDigitsOnly(timeout)) {
            try {
                timeout.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
                3000L
            }
        } else {
            3000L
        }
        delay(maxTime)
        collector.emit(maxTime)
    }
}
