/*
 * Runs as a coroutine body. After timeoutMillis, if the helper is still waiting for adapter data,
 * it logs the elapsed time since helper.startTime, clears the waiting flag and unregisters the
 * adapter observer. If the flag was cleared earlier, it does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import logging.DebugLog.log as writeLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 启动超时保护机制
 */
class UnlockedGuideHelperStartTimeoutProtectionClosure(
    private val timeoutMillis: Long,
    private val helper: UnlockedGuideHelper,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(timeoutMillis)

        if (helper.waitingForData) {
            writeLog("AdapterDataObserver: 超时保护触发（${System.currentTimeMillis() - helper.startTime}ms），自动注销观察器")
            helper.waitingForData = false
            helper.clearAdapterObserver()
        }
    }
}
