/*
 * Coroutine body that waits remainingTime milliseconds and then passes the stored verify response
 * to the activity's dismissLottieAndHandleResult, so the loading animation keeps running for that
 * long before the result appears.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.HttpVerifyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class EmailVerifyActivityHandleLottieAnimationAndCallbackClosure(
    private val remainingTime: Long,
    private val activity: EmailVerifyActivity,
    private val verifyResult: HttpVerifyResponse
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 等待剩余时间后再处理验证结果
        delay(remainingTime)
        activity.dismissLottieAndHandleResult(verifyResult)
    }
}
