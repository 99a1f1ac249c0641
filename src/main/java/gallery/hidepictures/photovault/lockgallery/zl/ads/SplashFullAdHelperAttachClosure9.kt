/*
 * Waits a minimum load time for the splash full ad, then emits that wait in milliseconds. The
 * duration comes from a Remote Config string that is read on every run and falls back to 500.
 */
package gallery.hidepictures.photovault.lockgallery.zl.ads

import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.config.RemoteConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Splash full ad min-load gate; duration read from Remote Config each flow run. */
internal class SplashFullAdHelperAttachClosure9(
    private val activity: FragmentActivity,
) : suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>) {
        var minLoadTime = 500L
        val minLoadTimeString =
            RemoteConfig.getString("v185_splash_full_ad_load_min_time", "")
        // Only a non-empty, all-digit string is parsed, so "1200" gives 1200 while "" or "1.5"
        // keeps 500; a digit string too long for a Long throws, and the catch keeps 500.
        if (!TextUtils.isEmpty(minLoadTimeString) && TextUtils.isDigitsOnly(minLoadTimeString)) {
            try {
                minLoadTime = minLoadTimeString.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        SplashFullAdHelper
        delay(minLoadTime)
        collector.emit(minLoadTime)
    }
}
