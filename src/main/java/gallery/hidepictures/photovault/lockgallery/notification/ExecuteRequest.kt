/*
 * Runs one prepared OkHttp request synchronously on a new client and returns true only for status
 * 200. The response code or exception message is logged under a label chosen by the cancel flag.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import okhttp3.OkHttpClient
import okhttp3.Request
import app.util.compat.Logger2

class ExecuteRequest(private val request: Request, private val isCanCel: Boolean) {
    fun execute(): Boolean {
        var result = false
        val name = if (isCanCel) "取消通知" else "推送通知"
        try {
            val call =
                OkHttpClient.Builder()
                    .build()
                    .newCall(request)

            call.execute()?.use {
                Logger2.validateMessage("198版本 ${name}响应码: ${it.code}")
                // use closes the response. Any other status, or an exception, leaves the result
                // false.
                result = it.code == 200
            }
        } catch (e: Exception) {
            Logger2.validateMessage("198版本 ${name}异常: ${e.message}")
        }
        return result
    }

}
