/*
 * Runs one of five actions chosen by [index], using the four untyped fields, which each branch
 * casts to the types it expects. Index 0 loads a bitmap for a URL, trying the disk cache first and
 * HTTP second, and always hands the outcome (possibly null) to the loader's a method. Index 1
 * reports a count as a toast, or otherwise shows a pending result and may set a preference flag.
 * Indexes 2 and 3 forward the fields to a single call. Any other index forwards a media load
 * event. If the fields do not match the branch's types, run() throws ClassCastException.
 */
package app.dispatch6

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.TrafficStats

import com.inmobi.media.Hi
import com.inmobi.media.gi
import com.inmobi.media.ni
import com.inmobi.media.oi
import com.inmobi.media.po
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.my.target.a_2

import config.AppConfig
import gallery.hidepictures.photovault.lockgallery.biz.PendingResult
import gallery.hidepictures.photovault.lockgallery.biz.ResultNotifier
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ui.activities.ShowToastTask
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastHelper
import mediaload.LoadInfo
import prefs.PrefStore
import sdklog.SdkLog
import strings.StringHelper

import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Runnable whose [index] selects which captured action is run.
 */
class SwitchTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val index: Int,
) : Runnable {

    /**
     * Fixes index 3 and stores the arguments in the order branch 3 casts them: the listener as
     * first, the account id as second, the config as third and the context as fourth.
     */
    constructor(
        context: Context,
        listener: SdkInitializationListener,
        accountId: String,
        config: JSONObject,
    ) : this(listener, accountId, config, context, 3)

    override fun run() {
        when (index) {
            0 -> {
                val loader: com.my.target.B0_2 = first as com.my.target.J0_2
                val url = second as String
                // When loader.b returns true for this URL and callback, the branch only logs and
                // returns, and loader.a is not called.
                if (loader.b(url, third as a_2.a?)) {
                    SdkLog.debug(null, "ImageLoader: can't load. Image already loading")
                } else {
                    val applicationContext = (fourth as Context).applicationContext
                    val request = ImageRequest()
                    // DiskCache.open may return null; the task then skips the cache, goes straight
                    // to HTTP and decodes the response in memory.
                    val diskCache = DiskCache.open(applicationContext)
                    // Set when the image could be taken from the disk cache.
                    var cached = false
                    if (diskCache != null) {
                        var bitmap: Bitmap? = null
                        // The lock is the cache instance itself, so tasks sharing one cache cannot
                        // run ensureReady and the file read at the same time.
                        synchronized(diskCache) {
                            diskCache.ensureReady()
                            val file: File = diskCache.getFile(url, ".img")
                            if (file.exists()) {
                                SdkLog.debug(null, "DiskCache: Get image - " + file.path)
                                // On OutOfMemoryError the task runs the GC and retries once with
                                // inSampleSize 2, which halves each side: 2000x1000 becomes
                                // 1000x500, a quarter of the pixels. A second OOM, or any other
                                // Throwable, gives null.
                                bitmap = try {
                                    BitmapFactory.decodeFile(file.absolutePath)
                                } catch (error: OutOfMemoryError) {
                                    System.gc()
                                    SdkLog.error(null, "DiskCache: OutOfMemoryError, trying once again")
                                    try {
                                        val options = BitmapFactory.Options()
                                        options.inSampleSize = 2
                                        BitmapFactory.decodeFile(file.absolutePath, options)
                                    } catch (secondError: OutOfMemoryError) {
                                        SdkLog.error(null, "DiskCache: OutOfMemoryError, called twice - $error")
                                        null
                                    }
                                } catch (error: Throwable) {
                                    SdkLog.error(null, "DiskCache: exception - $error")
                                    null
                                }
                            }
                        }
                        request.result.data = bitmap
                        // A missing file, a failed decode or a null result all leave cached false,
                        // so the image is then fetched over the network.
                        cached = request.result.data != null
                    } else {
                        SdkLog.debug(null, "HttpImageRequest: Unable to open disk cache and get image - $url")
                    }
                    if (!cached) {
                        val result = request.result
                        var connection: HttpURLConnection? = null
                        try {
                            SdkLog.debug(null, "HttpImageRequest: Send image request - $url")
                            // Tags this thread's socket traffic for TrafficStats accounting before
                            // the connection is opened.
                            TrafficStats.setThreadStatsTag(98543098)
                            connection = URL(url).openConnection() as HttpURLConnection
                            // Uses ten-second read and connect timeouts and follows redirects; the
                            // "connection: close" header asks the server not to keep the socket
                            // alive.
                            connection.setReadTimeout(10000)
                            connection.setConnectTimeout(10000)
                            connection.setInstanceFollowRedirects(true)
                            connection.setRequestProperty("connection", "close")
                            SdkLog.prepareConnection(connection)
                            connection.connect()
                            val responseCode = connection.responseCode
                            result.responseCode = responseCode
                            // Only 200 counts as success. Any other code, for example 404, sets
                            // success to false and records the code in errorMessage, and the data
                            // is left unset.
                            if (responseCode == 200) {
                                val inputStream: InputStream = connection.inputStream
                                if (diskCache != null) {
                                    request.loadIntoCache(diskCache, inputStream, url)
                                } else {
                                    // Without a cache, the body is decoded straight from an
                                    // 8192-byte buffered stream; an error while closing the stream
                                    // is only logged.
                                    val stream = BufferedInputStream(inputStream, 8192)
                                    result.data = BitmapFactory.decodeStream(stream)
                                    try {
                                        stream.close()
                                    } catch (error: Throwable) {
                                        SdkLog.debug(null, "HttpImageRequest: Load in memory error - " + error.message)
                                    }
                                }
                            } else {
                                result.success = false
                                result.errorMessage = "Image request error - response code $responseCode"
                                SdkLog.debug(null, "HttpImageRequest: " + result.errorMessage)
                            }
                        } catch (error: Throwable) {
                            // Any exception, such as a malformed URL or a timeout, marks the
                            // result as failed and keeps the exception message as errorMessage.
                            result.success = false
                            result.errorMessage = error.message
                            StringHelper.appendAndLog(
                                StringBuilder("HttpImageRequest: Image request error - "),
                                result.errorMessage,
                                null
                            )
                        }
                        // Runs after both success and failure; connection is still null if
                        // openConnection threw before it was assigned.
                        connection?.disconnect()
                    }
                    // Delivered on every path past the loading check, including a null bitmap
                    // after a failed request.
                    loader.a(url, request.result.data as Bitmap?)
                }
            }
            // Acts only while the BooleanRef is false. A positive count shows a toast, posted
            // through ThreadUtils.mainHandler: a count of 1 uses a fixed string, while for example
            // 3 fills "3" into a format string.
            1 -> {
                if (!(first as Ref.BooleanRef).element) {
                    val count = (second as Ref.IntRef).element
                    val notifier = third as ResultNotifier
                    if (count > 0) {
                        val message: String = if (count == 1) {
                            notifier.context.getString(2131887824)
                        } else {
                            notifier.context.getString(2131887827, count.toString())
                        }
                        val toastHelper = ToastHelper
                        ThreadUtils.mainHandler.post(ShowToastTask(message, true, 1))
                    } else {
                        // For a count of zero or less, if the notifier is not suspended, the
                        // pending result is cleared and suspended is reset before show() is
                        // called, so the same result is not launched again.
                        val suspended = notifier.suspended
                        val host = fourth as BaseActivity
                        if (!suspended) {
                            val activity: Activity = host.currentActivity()
                            val pending: PendingResult? = notifier.pendingResult
                            if (pending != null) {
                                notifier.pendingResult = null
                                notifier.suspended = false
                                ResultNotifier.Launcher.show(activity, pending, 0)
                            }
                        }
                        // Sets start_clean_can_show only while start clean is not done and
                        // start_clean_showed is still false.
                        if (!AppConfig.of(host).isStartCleanDone() &&
                            !AppConfig.of(host).getBoolean("start_clean_showed", false)
                        ) {
                            AppConfig.of(host)
                            PrefStore.putBoolean("start_clean_can_show", true)
                        }
                    }
                }
            }
            2 -> {
                // Forwards first through fourth, in that order, to ni.b, each cast to a nullable
                // type.
                val ad = third as oi?
                val callback = fourth as gi?
                ni.b(first as po?, second as Hi?, ad, callback)
            }
            3 -> {
                // The argument order differs from the field order: context (fourth) comes first,
                // then the listener (first), the account id (second) and the config (third).
                val accountId = second as String?
                val config = third as JSONObject?
                InMobiSdk.a(fourth as Context?, first as SdkInitializationListener?, accountId, config)
            }
            else -> {
                // Reads field a from first and passes it, together with third and fourth, to the y
                // method of second.
                val eventIndex = (first as androidx.media3.exoplayer.source.m_2.a_2).a
                val source = second
                val loadInfo = fourth as LoadInfo?
                (source as androidx.media3.exoplayer.source.m_2)
                    .y(eventIndex, third as androidx.media3.exoplayer.source.l_2.b_2?, loadInfo)
            }
        }
    }
}
