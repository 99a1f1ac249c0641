package app.stats

import java.io.IOException

/**
 * Hears how a network request ended: its url, the HTTP status code, the error if it failed, the
 * response body and its headers. DelegatingHolder forwards it to the callback it holds.
 */
interface NetworkCallback {
    fun onResult(
        url: String,
        statusCode: Int,
        error: IOException?,
        response: ByteArray?,
        responseHeaders: Map<String, String>
    )
}
