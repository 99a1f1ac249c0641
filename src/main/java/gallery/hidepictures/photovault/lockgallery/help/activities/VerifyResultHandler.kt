/*
 * Handles the server reply to a send-code request. On code 200 the message is stored as a
 * verification code under "very_password". The loading animation stays up at least debounceMillis
 * after lastTick before dismissLottieAndHandleResult runs. Replies with any code reach
 * dismissLottieAndHandleResult.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import logging.DebugLog
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.HttpVerifyResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import prefs.PreferenceStore

class VerifyResultHandler(
    val target: EmailVerifyActivity
) : (HttpVerifyResponse) -> Any {

    override fun invoke(p1: HttpVerifyResponse): Any {
        val httpVerifyResponse = p1
        // lastTick must be recorded with System.currentTimeMillis, unlike the
        // elapsedRealtime-based verify time.
        val elapsedTime = System.currentTimeMillis() - target.lastTick
        // For example, debounceMillis 1500 and elapsed 400 leave 1100 ms to wait, while elapsed
        // 2000 gives -500 and the result is handled at once.
        val lastDelay = target.debounceMillis - elapsedTime
        DebugLog.log("202版本, handleLottieAnimationAndCallback: 网络请求回来, 已过时间=${elapsedTime}ms, 剩余时间=${lastDelay}ms")
        // 发送验证码 成功，保存验证码
        if (httpVerifyResponse.code == 200) {
            val currentTime = SystemClock.elapsedRealtime()
            val oldPassWord = PreferenceStore.instance.getString("very_password")
            var newCode = when (httpVerifyResponse.code) {
                200 -> httpVerifyResponse.message
                else -> ""
            }
            // For example, lastVerifyTime 1,000,000 and now 1,200,000 give 200,000, which is
            // within the window. A stored "1111" then becomes "1111,2222".
            val isWithin5Minutes = currentTime - target.lastVerifyTime <= 300000L
            DebugLog.log("202版本, dismissLottieAndHandleResult: 验证码发送成功，当前验证码 = ***, pinCode = ***, noTimeout = $isWithin5Minutes")
            // The window start is reset only when a new list begins, so appended codes expire with
            // the first code's 5-minute window. A null stored value throws at !!.
            if (oldPassWord!!.isNotEmpty() && isWithin5Minutes) {
                newCode = "$oldPassWord,$newCode"
            } else {
                target.lastVerifyTime = currentTime
                PreferenceStore.put(currentTime, "config_last_verify_time")
            }
            PreferenceStore.put(newCode, "very_password")
        }

        if (lastDelay > 0) {
            DebugLog.log("202版本, handleLottieAnimationAndCallback: 网络先回来，延迟${lastDelay}ms后关闭Lottie")
            // The delayed dismissal runs in lifecycleScope, so it is tied to the activity's
            // lifecycle.
            target.lifecycleScope.launch {
                delay(lastDelay)
                target.dismissLottieAndHandleResult(httpVerifyResponse)
            }
        } else {
            Analytics.getInstance()
            target.dismissLottieAndHandleResult(httpVerifyResponse)
        }
        return Unit
    }
}
