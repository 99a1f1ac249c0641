package E2

import Bc.d_2

import Re.e_2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.airbnb.lottie.network.FileExtension
import com.google.android.gms.common.api.internal.p_2
import com.google.android.gms.internal.ads.zzaqh
import com.google.android.gms.internal.ads.zzaqm
import com.google.android.gms.internal.ads.zzcak
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.firebase.crashlytics.internal.common.CommonUtils

import f7.f_2
import f7.h_2
import f7.j_2

import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PlayVideoActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.WebVideoHelper

import app.recovery.o_2
import app.recovery.y_2

import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

import okhttp3.internal.connection.i_2

import org.json.JSONException
import org.json.JSONObject

import s7.g_2
import s7.k_2

import v2.q

import w.g0_2

class CompositeHandler(val target: Any)
    : g_2<Any?, Any?>, zzaqh, p_2, d_2, y_2, OnApplyWindowInsetsListener, s7.b_2<Any?, Any?> {

    constructor(type: Int) : this(createTarget(type))

    /**
     * fetcher is dropped; only the cache is kept, for parseStream.
     */
    constructor(cache: b_2, fetcher: C9.a_2) : this(cache as Any)

    /**
     * client is dropped; the request is kept for accept.
     */
    constructor(client: f7.i_2, request: f7.a_2) : this(request as Any)

    constructor(list: List<*>) : this(list as Any)

    override fun a(first: Int, second: Int) {
        (target as o_2).a(first, second)
    }

    override fun accept(client: Any, source: Any) {
        val gmsClient = client as j_2
        val completionSource = source as s7.i_2<Void>

        val callback = h_2(completionSource)
        val service: zaa = gmsClient.service as f_2
        val request = target as f7.a_2

        // Parcel order is callback, request, then null, sent with code 2; the receiving side reads
        // in this order.
        val parcel: Parcel = service.zaa()
        zac.zad(parcel, callback)
        zac.zac(parcel, request)
        zac.zad(parcel, null)
        service.zac(2, parcel)
    }

    override fun b() {
        (target as MediaListActivity)
            .refreshMedia()
    }

    /**
     * Any IOException is logged and treated as no settings. Every path returns an
     * already-completed task holding null, so the caller never sees a failure.
     */
    @Throws(JSONException::class)
    override fun c(o: Any?): s7.h_2<Any?> {
        val controller = target as com.google.firebase.crashlytics.internal.settings.a_2
        val spiCall = controller.f
        val requestData = controller.b
        var writer: FileWriter? = null
        var settingsJson: JSONObject?
        try {
            val queryParams = F8.c_2.c(requestData)
            val url = spiCall.a
            val request = C8.a_2(queryParams, url)
            val headers = request.c
            headers.put("User-Agent", "Crashlytics Android SDK/19.0.2")
            headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN")
            F8.c_2.a(request, requestData)
            Log.isLoggable("FirebaseCrashlytics", 3)
            queryParams.toString()
            Log.isLoggable("FirebaseCrashlytics", 2)
            settingsJson = spiCall.d(request.b())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
            settingsJson = null
        }
        if (settingsJson != null) {
            val settings = controller.c.s(settingsJson)
            val expiresAt = settings.c
            val cachedSettings = controller.e
            Log.isLoggable("FirebaseCrashlytics", 2)
            try {
                // expires_at is added before caching, so the cached copy carries its expiry.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cachedSettings.a as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // Runs even when writing fails; writer is still null if FileWriter threw.
                CommonUtils.b(writer, "Failed to close settings writer.")
            }
            settingsJson.toString()
            Log.isLoggable("FirebaseCrashlytics", 3)
            val instanceId = requestData.f
            val editor: SharedPreferences.Editor =
                controller.a.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            // The instance id is stored only after a settings response arrives.
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            // Settings are published to h before i's consumer is told.
            controller.h.set(settings)
            controller.i.get().d(settings)
        }
        return k_2.e<Any?>(null)
    }

    fun onReadyStateChanged(isLoadingVideo: Boolean) {
        val activity = target as MainActivity
        activity.isLoadingVideo = isLoadingVideo
        // onVideoLoaded runs only when a wait is pending and loading has just finished.
        if (activity.isWaitingForLoad && !isLoadingVideo) {
            activity.onVideoLoaded()
        }
    }

    @Throws(IOException::class)
    fun parseStream(url: String, stream: InputStream, contentType: String?, cacheKey: String?): q {
        // A null content type counts as not zip.
        val isZip = contentType?.contains("application/zip") ?: false

        val cache = target as b_2
        val result: q
        val fileExtension: FileExtension
        // The query is cut off first, so "a.lottie?v=1" is read as a zip.
        if (isZip || url.split("\\?".toRegex()).toTypedArray()[0].endsWith(".lottie")) {
            G2.d_2.a()
            fileExtension = FileExtension.ZIP
            // Without a cache key the stream is parsed directly and nothing is cached; with one it
            // is saved through cache.k and parsed from that file.
            result = if (cacheKey == null) {
                v2.f_2.g(ZipInputStream(stream), null)
            } else {
                val file = cache.k(url, stream, fileExtension)
                v2.f_2.g(ZipInputStream(FileInputStream(file)), url)
            }
        } else {
            G2.d_2.a()
            fileExtension = FileExtension.JSON
            if (cacheKey == null) {
                result = v2.f_2.c(stream, null)
            } else {
                val file = cache.k(url, stream, fileExtension)
                result = v2.f_2.c(FileInputStream(file.absolutePath), url)
            }
        }
        // The temp file is renamed only when parsing produced result.a. Every ".temp" in the path
        // is removed, e.g. "x.json.temp" becomes "x.json". A failed rename is only logged, and
        // result is still returned.
        if (cacheKey != null && result.a != null) {
            val fileName = b_2.i(url, fileExtension, true)
            val tempFile = File(cache.j(), fileName)
            val finalPath = tempFile.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = tempFile.renameTo(finalFile)
            finalFile.toString()
            G2.d_2.a()
            if (!renamed) {
                G2.d_2.b("Unable to rename cache file " + tempFile.absolutePath + " to " + finalFile.absolutePath + ".")
            }
        }
        return result
    }

    fun releaseVideo() {
        val activity = target as PlayVideoActivity
        try {
            // A failure here is printed and does not stop the WebView teardown.
            PlayVideoActivity.stopPlayback(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val helper = activity.videoHelper
        if (helper != null) {
            // The callback is cleared first, so the helper does not call back during teardown.
            helper.callback = null
            val webView: WebView? = helper.webView
            if (webView != null) {
                // The script calls run only when a video was loaded.
                if (helper.loadedVideo != null) {
                    webView.loadUrl("javascript:stopVideo()")
                    webView.loadUrl("javascript:clearVideo()")
                    helper.loadedVideo = null
                }
                helper.webView!!.stopLoading()
                helper.webView!!.webChromeClient = null
                helper.webView!!.webViewClient = null
                helper.webView!!.settings.javaScriptEnabled = false
                helper.webView!!.clearCache(true)
                helper.webView!!.removeAllViews()
                try {
                    // destroy comes last, after the clients and child views are detached. Both
                    // references are nulled even if it throws.
                    helper.webView!!.destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                helper.webView = null
            }
            activity.videoHelper = null
        }
    }

    override fun then(task: s7.h_2<Any?>): Any? {
        val list = ArrayList<Any?>()
        // A new copy of the list is returned; the task's own result is not used.
        list.addAll(target as List<Any?>)
        return k_2.e(list)
    }

    override fun zza(value: zzaqm) {
        (target as zzcak)
            .zzd(value)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The original top is kept, so new insets are built only when the top value changes.
        val originalTop = insets.systemWindowInsetTop
        val delegate = target as p.g_2
        var newTop = insets.systemWindowInsetTop
        val contentView = delegate.z
        var showGuard = false
        var updateParams = false
        if (contentView != null && contentView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.z.layoutParams as ViewGroup.MarginLayoutParams
            if (delegate.z.isShown) {
                if (delegate.v0 == null) {
                    delegate.v0 = Rect()
                    delegate.w0 = Rect()
                }
                val insetsRect: Rect = delegate.v0
                val localRect: Rect = delegate.w0
                insetsRect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                val subDecor: ViewGroup = delegate.T
                // API 29 and later use the helper. Older versions look up the hidden
                // computeFitSystemWindows once per process through the g0_2.a flag. A null method
                // means the rect stays as given.
                if (Build.VERSION.SDK_INT >= 29) {
                    g0_2.a_2.a(subDecor, insetsRect, localRect)
                } else {
                    if (!g0_2.a) {
                        g0_2.a = true
                        try {
                            g0_2.b = View::class.java
                                .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!g0_2.b.isAccessible) {
                                g0_2.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            // the hidden method is missing; the rect stays as given
                        }
                    }
                    val method: Method? = g0_2.b
                    if (method != null) {
                        try {
                            method.invoke(subDecor, insetsRect, localRect)
                        } catch (e: Exception) {
                            // the reflective call failed; the rect stays as given
                        }
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                val rootInsets = ViewCompat.e_2.a(delegate.T)
                val rootLeft = if (rootInsets == null) 0 else rootInsets.systemWindowInsetLeft
                val rootRight = if (rootInsets == null) 0 else rootInsets.systemWindowInsetRight
                val marginsChanged: Boolean
                // Margins are rewritten only when they differ, and marginsChanged decides whether
                // params are reapplied.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                    && layoutParams.rightMargin == right
                ) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                val context: Context = delegate.k
                // The guard view is created only when top > 0 and no guard exists. It starts GONE,
                // its height is the top margin, and 51 is Gravity.TOP | Gravity.LEFT (48 | 3). It
                // is added as the last child of T.
                if (top > 0 && delegate.V_3 == null) {
                    delegate.V_3 = View(context)
                    delegate.V_3.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.T.addView(delegate.V_3, -1, params)
                } else {
                    val existingGuard = delegate.V_3
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        // Guard params are reassigned only when the height or side margins
                        // changed.
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.V_3.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.V_3
                val hasGuard = guard != null
                // The colour is chosen only while the guard is not visible. 0x2000 is
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which selects the first colour.
                if (hasGuard && guard.visibility != View.VISIBLE) {
                    val guardView = delegate.V_3
                    guardView.setBackgroundColor(
                        if ((guardView.windowSystemUiVisibility and 0x2000) != 0)
                            M.a_2.getColor(context, 2131099662)
                        else
                            M.a_2.getColor(context, 2131099661)
                    )
                }
                // When a0 is false and a guard exists, the top inset is consumed so children do
                // not pad for it again.
                if (!delegate.a0 && hasGuard) {
                    newTop = 0
                }
                showGuard = hasGuard
                updateParams = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                updateParams = true
            }
            if (updateParams) {
                delegate.z.layoutParams = layoutParams
            }
        }
        val statusGuard = delegate.V_3
        if (statusGuard != null) {
            // The guard shows only when the content view is shown and a guard exists; otherwise it
            // is GONE.
            statusGuard.visibility = if (showGuard) View.VISIBLE else View.GONE
        }
        return ViewCompat.i(
            view,
            if (originalTop != newTop) insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, newTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom) else insets
        )
    }

    companion object {
        /**
         * Type 11 builds i_2 with e_2.i minutes; any other type gives an empty SparseArray.
         */
        private fun createTarget(type: Int): Any {
            return when (type) {
                11 -> {
                    i_2(e_2.i, TimeUnit.MINUTES)
                }
                else -> {
                    SparseArray<Any>()
                }
            }
        }
    }
}
