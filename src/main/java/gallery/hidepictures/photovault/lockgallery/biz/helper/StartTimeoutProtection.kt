/*
 * Starts a timer tied to the activity's lifecycle. If the helper is still waiting for data when
 * the timer expires, it logs the time elapsed since startTime, clears waitingForData and
 * unregisters the adapter observer.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import androidx.lifecycle.lifecycleScope
import logging.DebugLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动超时保护
 */
fun UnlockedGuideHelper.startTimeoutProtection(timeoutMillis: Long) {
    activity.lifecycleScope.launch {
        delay(timeoutMillis)
        if (this@startTimeoutProtection.waitingForData) {
            val elapsed = System.currentTimeMillis() - this@startTimeoutProtection.startTime
            DebugLog.log("AdapterDataObserver: 超时保护触发（${elapsed}ms），自动注销观察器")
            this@startTimeoutProtection.waitingForData = false
            clearAdapterObserver()
        }
    }
}
