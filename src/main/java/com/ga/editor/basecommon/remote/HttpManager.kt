package com.ga.editor.basecommon.remote

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads remote files over HTTP into local files. The callbacks registered under a url hear
 * the progress (0 to 100) of that url's download, and its end; close() stops a running download
 * at the next read.
 */
class HttpManager {

    interface DownloadCallBack {
        fun onCompleted(file: File)
        fun onError(msg: Exception)
        fun onProgress(progress: Int)
    }

    /** The callbacks by the url (or the list cell) they follow. */
    val callbacks = ConcurrentHashMap<String, DownloadCallBack>()

    @Volatile
    private var closed = false

    /** Set while a download of this manager runs. */
    @Volatile
    var isDownloading: Boolean = false

    fun addDownloadCallBack(key: String, callBack: DownloadCallBack) {
        callbacks[key] = callBack
    }

    /** Returns the callback that was registered under [key]. */
    fun removeDownloadCallBack(key: String): DownloadCallBack? = callbacks.remove(key)

    fun close() {
        closed = true
    }

    /**
     * Downloads [url] into [file] (through a temporary file, so a failed download never leaves a
     * partial file behind). Returns true when the whole body came in.
     */
    fun downloadS3File(url: String, file: File): Boolean {
        closed = false
        isDownloading = true
        try {
            return download(url, file)
        } finally {
            isDownloading = false
        }
    }

    private fun download(url: String, file: File): Boolean {
        // Every callback hears the download: they are keyed by url or by the cell that shows it.
        val callBack = if (callbacks.isEmpty()) null else object : DownloadCallBack {
            override fun onCompleted(file: File) = callbacks.values.forEach { it.onCompleted(file) }
            override fun onError(msg: Exception) = callbacks.values.forEach { it.onError(msg) }
            override fun onProgress(progress: Int) = callbacks.values.forEach { it.onProgress(progress) }
        }
        var connection: HttpURLConnection? = null
        val temp = File(file.parentFile, file.name + ".tmp")
        try {
            file.parentFile?.mkdirs()
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                connectTimeout = TIMEOUT_MILLIS
                readTimeout = TIMEOUT_MILLIS
                instanceFollowRedirects = true
            }
            connection.connect()
            if (connection.responseCode !in 200..299) {
                throw IOException("http ${connection.responseCode} for $url")
            }
            val total = connection.contentLengthLong
            var read = 0L
            var lastProgress = -1
            connection.inputStream.use { input ->
                FileOutputStream(temp).use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        if (closed) throw IOException("download closed: $url")
                        val n = input.read(buffer)
                        if (n == -1) break
                        output.write(buffer, 0, n)
                        read += n
                        if (total > 0) {
                            val progress = (read * 100 / total).toInt()
                            if (progress != lastProgress) {
                                lastProgress = progress
                                callBack?.let { cb -> post { cb.onProgress(progress) } }
                            }
                        }
                    }
                }
            }
            if (total > 0 && read != total) throw IOException("incomplete download: $read of $total")
            if (file.exists()) file.delete()
            if (!temp.renameTo(file)) throw IOException("cannot move download to $file")
            callBack?.let { cb -> post { cb.onCompleted(file) } }
            return true
        } catch (e: Exception) {
            temp.delete()
            "download $url failed: ${e.message}".log()
            callBack?.let { cb -> post { cb.onError(e) } }
            return false
        } finally {
            connection?.disconnect()
        }
    }

    /** Downloads [url] into the cache of [RemoteS3ResourceManager]. */
    fun downloadS3File(url: String): Boolean =
        downloadS3File(url, RemoteS3ResourceManager.convertToCacheFile(url))

    companion object {
        private const val TIMEOUT_MILLIS = 30_000
        private const val BUFFER_SIZE = 8192
        private val mainHandler = Handler(Looper.getMainLooper())

        private fun post(block: () -> Unit) {
            mainHandler.post(block)
        }

        /** Tells [callback] that [file] is there. */
        @JvmStatic
        fun download(file: File, callback: DownloadCallBack?) {
            callback?.onCompleted(file)
        }

        @JvmStatic
        fun notifyDownloadFailed(e: Exception, callback: DownloadCallBack?) {
            callback?.onError(e)
        }

        @JvmStatic
        fun reportFailure(e: Exception, callback: DownloadCallBack?) {
            callback?.onError(e)
        }
    }
}
