package ping

import android.content.Context
import android.util.Log
import services.ServiceRegistry
import java.net.HttpURLConnection
import java.net.URL

/**
 * One tracking ping: a GET of [url] with the [userAgent] and extra [headers], following at most
 * five redirects when the mode allows; the response body is not read.
 */
class PingRequest(
    private val context: Context?,
    private val userAgent: String?,
    private val url: String?,
    private val headers: Map<String, String>?
) {
    /** Sends the ping on the calling thread; true when the server answered 2xx. */
    fun send(): Boolean {
        var target = url ?: return false
        val config = ServiceRegistry.instance.pingConfig
        val mode = config?.mode ?: PingConfig.defaultMode ?: PingMode.GET
        val timeout = config?.timeoutMillis ?: PingConfig.DEFAULT_TIMEOUT_MILLIS
        try {
            for (hop in 0..5) {
                val connection = URL(target).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = timeout
                    connection.readTimeout = timeout
                    connection.instanceFollowRedirects = false
                    if (!userAgent.isNullOrEmpty()) connection.setRequestProperty("User-Agent", userAgent)
                    headers?.forEach { (k, v) -> connection.setRequestProperty(k, v) }
                    val code = connection.responseCode
                    if (code in 200..299) return true
                    val location = connection.getHeaderField("Location")
                    if (code in 300..399 && mode == PingMode.GET_FOLLOW_REDIRECTS && !location.isNullOrEmpty()) {
                        target = URL(URL(target), location).toString()
                        continue
                    }
                    Log.w(TAG, "ping of $target answered $code")
                    return false
                } finally {
                    connection.disconnect()
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "ping of $target failed: " + e.message)
        }
        return false
    }

    private companion object {
        const val TAG = "PingRequest"
    }
}
