package com.ga.editor.basecommon.remote

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The md5 is empty because the proxy cache, not a checksum, decides whether the video is cached.
 */
class S3CacheVideoTask(url: String) : S3DownloadTask(url, "") {
    /**
     * Cached means the proxy's cache dir holds a file named by cacheFileName(url); md5 is ignored.
     */
    override fun hasCached(url: String, md5: String): Boolean {
        return File(
            RemoteS3ResourceManager.videoHttpProxy.config.cacheDir,
            RemoteS3ResourceManager.generateS3CacheFileName(url)
        ).exists()
    }

    override fun runTask(): Boolean {
        var connection: HttpURLConnection? = null
        try {
            val proxyUrl = RemoteS3ResourceManager.videoHttpProxy.getProxyUrl(url)
            connection = URL(proxyUrl).openConnection() as HttpURLConnection

            connection.connect()
            // A non-200 response is not read, and the task returns false.
            val ok = connection.responseCode == HttpURLConnection.HTTP_OK
            if (ok) {
                connection.inputStream.use { input ->
                    val buffer = ByteArray(8192)
                    // Each read fills at most 8192 bytes; the bytes are only pulled to fill the
                    // proxy cache, never kept.
                    @Suppress("UNUSED_VARIABLE") var bytesRead: Int
                    // Read through the proxy and discard the data so the proxy caches it
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                    }
                }
            }
            connection.disconnect()
            return ok
        } catch (e: Exception) {
            "download file failed because: ${e.message}".log()
            // Any exception, including a connect failure, reports false and closes the connection.
            connection?.disconnect()
            return false
        }
    }
}
