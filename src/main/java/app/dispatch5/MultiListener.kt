package app.dispatch5

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.media3.exoplayer.V_2
import app.callbacks.TaskRunner
import app.dispatch2.TaskRunnable
import app.dispatch6.AppExecutors
import app.dispatch6.ViewabilityTracker
import app.encoding.json.JsonDataEncoder
import app.encoding.json.JsonEncoderContext
import app.exo.util.ExoListenerSet
import app.math.MathUtils
import app.media.util.MediaListenerSet
import app.remoteconfig.RemoteConfig
import com.google.android.datatransport.Transformer
import app.transport.backend.TransportBackend
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.cct.internal.LogResponse
import app.util5.InsetsUtils
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.google.android.exoplayer2.X_2
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.abt.AbtException
import com.google.firebase.encoders.EncodingException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.json.JSONException

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class MultiListener(
    val target: Any,
    val kind: Int
) : OnCompleteListener<Any?>,
    com.my.target.a_2.b_2, ViewabilityTracker.Listener, Continuation<Any?, Any?>, MediaCodecUtil.f_2<Any>,
    androidx.compose.ui.graphics.colorspace.h_2, MediaListenerSet.Event<Any>, ExoListenerSet.Event<Any>,
    Transformer<Any, ByteArray>, OnApplyWindowInsetsListener, androidx.media3.exoplayer.mediacodec.MediaCodecUtil.f_2<Any> {

    /**
     * Posts TaskRunner kind 2 for the ad view only when its b is set; with b null the call does
     * nothing.
     */
    override fun a(state: Boolean) {
        val adView = target as com.my.target.a_2
        if (adView.b != null) {
            AppExecutors.post(TaskRunner(adView, 2))
        }
    }

    /**
     * Encodes the session event as a JSON string and returns its UTF-8 bytes.
     */
    override fun apply(value: Any): ByteArray {
        val event = value as com.google.firebase.sessions.r
        val json = com.google.firebase.sessions.s_2.b.j(event)
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * Returns 1 only when the codec's MIME type equals the format's own MIME type or the one
     * MediaCodecUtil.b gives for it, and c(format, false) accepts the format; otherwise 0. Kind 4
     * uses the exoplayer2 types, every other kind the media3 types.
     */
    override fun b(item: Any): Int {
        when (kind) {
            4 -> {
                val codecInfo = item as com.google.android.exoplayer2.mediacodec.d_2
                val format = target as com.google.android.exoplayer2.F_2
                val mimeType = format.l
                val codecMimeType = codecInfo.b
                val mimeTypeMatches = codecMimeType == mimeType || codecMimeType == MediaCodecUtil.b(format)
                return if (!mimeTypeMatches || !codecInfo.c(format, false)) 0 else 1
            }
            else -> {
                val codecInfo = item as androidx.media3.exoplayer.mediacodec.d_2
                val format = target as androidx.media3.common.n_2
                val mimeType = format.m
                val codecMimeType = codecInfo.b
                val mimeTypeMatches = codecMimeType == mimeType ||
                    codecMimeType == androidx.media3.exoplayer.mediacodec.MediaCodecUtil.b(format)
                return if (!mimeTypeMatches || !codecInfo.c(format, false)) 0 else 1
            }
        }
    }

    /**
     * Sends the payload as gzip-compressed JSON in a POST. Connect and unknown-host errors while
     * writing map to 500, encoding and other write errors to 400. Any other code except 200 and
     * the three redirects is returned as is with a wait of 0. IOExceptions from reading the
     * response reach the caller.
     */
    @Throws(IOException::class)
    fun sendRequest(request: TransportBackend.HttpRequest): TransportBackend.HttpResponse {
        val backend = target as TransportBackend
        val loggable = Log.isLoggable(Logging.getTag("CctTransportBackend"), 4)
        val url = request.url
        if (loggable) {
            String.format("Making request to: %s", url)
        }
        val connection = url.openConnection() as HttpURLConnection
        // Connect timeout is 30000 ms. The read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here. 301, 302 and 307 are handed back with their Location,
        // so the caller decides whether to resend.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        // Must match the body, which is always written through GZIPOutputStream below.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries one.
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoderWrapper = backend.encoderWrapper
                    val payload = request.payload
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val encoder = encoderWrapper.encoder as JsonDataEncoder
                    val context = JsonEncoderContext(
                        writer,
                        encoder.objectEncoders,
                        encoder.valueEncoders,
                        encoder.fallbackEncoder,
                        encoder.ignoreNullValues
                    )
                    context.add(payload)
                    context.close()
                    // The flush pushes buffered characters into the gzip stream before use closes
                    // it. Closing writes the gzip trailer and then closes the connection stream.
                    context.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportBackend.HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportBackend.HttpResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        if (Log.isLoggable(Logging.getTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode)
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return TransportBackend.HttpResponse(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // A 200 response carries the wait time before the next request, taken from the
                    // parsed LogResponse.
                    val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    TransportBackend.HttpResponse(responseCode, null, waitMillis)
                }
            }
        }
        // A missing or malformed Location makes URL throw MalformedURLException, which is an
        // IOException, to the caller.
        val location = connection.getHeaderField("Location")
        return TransportBackend.HttpResponse(responseCode, URL(location), 0L)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            11 -> {
                // Kind 11 sizes the status bar spacer to the top inset. It stores the bottom inset
                // in navBarInset before the sheet height below reads it.
                val top = insets.getInsets(1).top
                val activity = target as DCScanActivity
                val statusBarSpace = activity.binding.statusBarSpace
                val layoutParams = statusBarSpace.layoutParams as ViewGroup.LayoutParams
                // Reassigning layoutParams makes the spacer take the new height.
                layoutParams.height = top
                statusBarSpace.layoutParams = layoutParams
                val bottom = InsetsUtils.getNavigationBarHeight(insets, activity)
                activity.navBarInset = bottom
                view.setPadding(view.paddingLeft, 0, view.paddingRight, bottom)
                val behavior = BottomSheetBehavior.from(activity.binding.bottomSheet)
                // Example: view 2000, content area 1800, scan panel 600 and nav inset 100 give 600
                // + 200 - 100 = 700.
                val heightDiff = view.height - activity.binding.contentArea.height
                behavior.setPeekHeight(activity.binding.scanPanel.height + heightDiff - activity.navBarInset)
                return insets
            }
            13 -> {
                val top = insets.getInsets(7).top
                val bottom = InsetsUtils.getNavigationBarHeight(insets, target as WelcomeActivity)
                view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                return insets
            }
            else -> {
                // Other kinds take the top padding from insets.d() and the bottom from
                // InsetsUtils.
                val top = insets.systemWindowInsetTop
                val bottom = InsetsUtils.getNavigationBarHeight(insets, target as ZLSettingActivity)
                view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                return insets
            }
        }
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // Kind 6 uses the media3 listener; every other kind forwards to the exoplayer2
            // listener.
            6 -> (listener as androidx.media3.common.Player.Listener).onTracksChanged((target as V_2).i.d)
            else -> (listener as X_2.c_2).I((target as com.google.android.exoplayer2.V_2).f)
        }
    }

    override fun l(value: Double): Double {
        val rgb = target as Rgb
        // The body of Rgb's clamped EOTF: the served Rgb.eotf clamps the input to the color space's
        // range before applying it. With a range of 0..1, an input of 1.2 is applied as 1.0.
        return rgb.eotf(value)
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 0 completes the intent whether or not the task succeeded.
            0 -> WakefulIntents.complete(target as Intent)
            else -> UpgradeHelper.log("check update complete")
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            3 -> {
                val remoteConfig = target as RemoteConfig
                val activated: Boolean
                // The task result is returned as the activation flag. Parsing and rollout errors
                // are logged or ignored, so they never turn a success into false.
                if (task.isSuccessful) {
                    val cache = remoteConfig.activatedConfigsCache
                    synchronized(cache) {
                        // Resetting the cached task under the cache lock keeps readers from
                        // getting the old task after the storage is cleared.
                        cache.cachedTask = Tasks.forResult(null)
                    }
                    cache.storage.clear()
                    val container = task.result as com.google.firebase.remoteconfig.internal.b_2?
                    if (container != null) {
                        val experiments = container.d
                        val abTesting = remoteConfig.abTesting
                        if (abTesting != null) {
                            try {
                                abTesting.replaceExperiments(RemoteConfig.toExperimentList(experiments))
                            } catch (e: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.", e
                                )
                            } catch (e: AbtException) {
                            }
                        }
                        val notifier = remoteConfig.rolloutsNotifier
                        try {
                            val state = notifier.stateConverter.toRolloutsState(container)
                            for (subscriber in notifier.subscribers) {
                                // Each subscriber is notified separately on the notifier's
                                // executor, not on this thread.
                                notifier.executor.execute(TaskRunnable(2, subscriber, state))
                            }
                        } catch (e: FirebaseRemoteConfigException) {
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    activated = true
                } else {
                    activated = false
                }
                return activated
            }
            else -> {
                // Other kinds copy the task outcome into the completion source. When the task
                // failed without an exception, the source is left unchanged.
                val successful = task.isSuccessful
                @Suppress("UNCHECKED_CAST")
                val completionSource = target as TaskCompletionSource<Any?>
                if (successful) {
                    completionSource.setResult(task.result)
                } else if (task.exception != null) {
                    completionSource.setException(task.exception!!)
                }
                return null
            }
        }
    }
}
