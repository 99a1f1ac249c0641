/*
 * Posts the email and password as a form-encoded body to a forgot-password endpoint from a
 * background task, decrypts the reply with ReminderCipher, and reports the outcome to the
 * FragmentUiPoster callback. Only a reply whose outer code and data.statuscode are both 200 calls
 * onRefreshComplete. Every other path calls onDragStateChange(false): HTTP failure, empty
 * decryption, a business failure or any thrown exception. Each step is logged through
 * ForgotRequestUtils.logForgot under logTag.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.FragmentUiPoster

import gallery.hidepictures.photovault.lockgallery.notification.ReminderCipher
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class SendLockMailTask(
    private val email: String,
    private val password: String,
    private val logTag: String,
    private val locale: Locale,
    private val callback: FragmentUiPoster
) : ThreadUtils.SimpleTask<Void?>() {

    /**
     * Always returns null, so onSuccess gets nothing to act on and the result reaches the UI only
     * through the callback calls made here.
     */
    override fun doInBackground(): Void? {
        try {
            val url = "https://api.example" + "/api/v2/forgot/sendlockmail"
            ForgotRequestUtils.logForgot(logTag, "Send", "url=$url useRelease=true modeType=1 emailLen=${email.length} pwdLen=${password.length}")
            // The earlier log entry records only the lengths of email and password; this string
            // carries the values themselves as the request body.
            val queryString = ForgotRequestUtils.buildQueryString(logTag, email, password, locale)

            val clientBuilder = OkHttpClient.Builder()
            // Each phase may wait up to 30 seconds; a timeout surfaces as an IOException handled
            // by the first catch below.
            clientBuilder
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)

            val client = clientBuilder.build()

            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            
            val mediaType = "application/x-www-form-urlencoded".toMediaType()
            val requestBody = queryString.toRequestBody(mediaType)
            requestBuilder.post(requestBody)
            requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded")

            // use closes the response on every exit, including the early returns inside this
            // inline lambda, which leave doInBackground directly.
            client.newCall(requestBuilder.build()).execute().use { response ->
                if (!response.isSuccessful || response.body == null) {
                    ForgotRequestUtils.logForgot(logTag, "HttpFail", "httpCode=${response.code} bodyNull=${response.body == null}")
                    callback.onDragStateChange(false)
                    return null
                }

                // The null check above guarantees the body here; string() reads it fully as the
                // ciphertext.
                val cipher = response.body!!.string()
                ForgotRequestUtils.logForgot(logTag, "HttpOk", "httpCode=${response.code} bodyLen=${cipher.length} bodyCipher=${cipher}")
                val plain = ReminderCipher.decrypt(App.getAppContext(), cipher)
                // An empty plaintext is treated as a failed decryption and is not parsed.
                if (plain.isEmpty()) {
                    ForgotRequestUtils.logForgot(logTag, "DecryptFail", "plainEmpty(密钥/联调开关不匹配?)")
                    callback.onDragStateChange(false)
                    return null
                }

                ForgotRequestUtils.logForgot(logTag, "Decrypt", "plain=$plain")
                val json = JSONObject(plain)
                // Missing fields default to -1, so for {"code":200} with no data, innerStatus is
                // -1 and the reply goes to the failure branch.
                val outerCode = json.optInt("code", -1)
                val data = json.optJSONObject("data")
                val innerStatus = data?.optInt("statuscode", -1) ?: -1
                // Prefers data.message and falls back to the top-level message only when data is
                // absent; optString yields an empty string when the key is missing.
                val message = data?.optString("message") ?: json.optString("message")

                ForgotRequestUtils.logForgot(logTag, "Response", "code=${outerCode} statuscode=${innerStatus}${if (message.isNotEmpty()) " msg=$message" else ""}")
                
                if (outerCode == 200 && innerStatus == 200) {
                    ForgotRequestUtils.logForgot(logTag, "Success", "邮件已发送(邮箱明文密码将由服务端投递)")
                    callback.onRefreshComplete()
                } else {
                    ForgotRequestUtils.logForgot(logTag, "BizFail", "code=$outerCode statuscode=$innerStatus (细分码待服务端 @张三 补充)")
                    callback.onDragStateChange(false)
                }
            }
            return null
        } catch (e: IOException) {
            ForgotRequestUtils.logForgot(logTag, "IOFail", "msg=${e.message}")
            callback.onDragStateChange(false)
            return null
        } catch (e: Exception) {
            ForgotRequestUtils.logForgot(logTag, "ParseFail", "msg=${e.message}")
            callback.onDragStateChange(false)
            return null
        }
    }

    override fun onSuccess(result: Void?) {
        // The outcome is reported through the callback from the background work.
    }

}
