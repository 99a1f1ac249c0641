package app.webview

import logging.AdLog
import app.dispatch6.AdMediaSet
import app.dispatch6.StatSender
import boundary.BoundaryCasts
import coroutine.ContinuationHandle
import events.EventInterceptor
import expandable.GroupState
import expandable.ListPosition
import expandable.Page
import json.JsonParamsWriter
import logevents.LogEventTask
import provider.ProviderFactory
import sizing.SizeSource
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.JsonWriter
import android.view.View
import android.webkit.WebView
import coil.compose.AsyncImagePainter
import coil.compose.`AsyncImagePainter$updateRequest$2$1$size$$inlined$mapNotNull$1`
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.ads.internal.util.client.zzl
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.a_2
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.measurement.internal.zzhj
import com.google.android.gms.measurement.internal.zznc
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.my.target.G_2
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * Every member casts the single jsScriptContent to the type it needs. Calling a member whose type
 * does not match the held object throws ClassCastException.
 */
class CallbackAdapter(@JvmField val jsScriptContent: Any) : OnCompleteListener<Any?>, ProviderFactory, JsonParamsWriter, CustomEventBannerListener, EventInterceptor, SizeSource, zabz, OnTokenCanceledListener {

    /**
     * The list is copied, so later changes to the caller's list are not seen.
     */
    constructor(list: List<*>) : this(ArrayList(list) as Any)

    override fun getWebViewFeatures(): Array<String> {
        return (jsScriptContent as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun writeParams(jsonWriter: JsonWriter) {
        var inlineBody = false
        zzl.b
        jsonWriter.name("params").beginObject()
        val jsScriptSize = jsScriptContent as ByteArray
        val jsScriptSize2 = jsScriptSize.size
        // Encoding is needed on both paths, because the digest is taken over the Base64 text, not
        // the raw bytes.
        val strEncodeToString = Base64.encodeToString(jsScriptSize, 0)
        // small payloads are written inline, larger ones only as a digest
        if (jsScriptSize2 < 10000) {
            inlineBody = true
        }
        if (inlineBody) {
            jsonWriter.name("body").value(strEncodeToString)
        } else {
            val digest = zzf.d(strEncodeToString, "MD5")
            // If no digest is produced, neither "body" nor "bodydigest" is written, but
            // "bodylength" still is.
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest)
            }
        }
        jsonWriter.name("bodylength").value(jsScriptSize2.toLong())
        jsonWriter.endObject()
    }

    override fun onEvent(appId: String?, eventName: String?, params: Bundle?) {
        val isEmpty = TextUtils.isEmpty(appId)
        val service = jsScriptContent as zznc
        // An empty or null appId drops the event and only logs a warning, when l is present.
        if (!isEmpty) {
            service.zzl().C(LogEventTask(this, appId, eventName, params))
            return
        }
        val host = service.l
        if (host != null) {
            val log = host.i
            zzhj.d(log)
            log.g.c("AppId not known when logging event", eventName)
        }
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.cast(WebViewProviderBoundaryInterface::class.java, (jsScriptContent as WebViewProviderFactoryBoundaryInterface).createWebView(webView))
    }

    fun trackVisibleElements(nativeViews: G_2) {
        val context = nativeViews.f()?.getContext()
        // Without a context nothing is sent.
        if (context == null) {
            AdLog.log(null, "NativeViewElementsTracker: can't tracking show elements, context is null ")
            return
        }

        // For example, if only n and c() are visible, the mask is 1 + 64 = 65, sent as the decimal
        // string "65".
        val _visibleElementsBite = 0 +
                (if (isVisible(nativeViews.n?.get() as View?)) 0b1 else 0) + // bit 1
                (if (isVisible(nativeViews.k?.get() as View?)) 0b10 else 0) + // bit 2
                (if (isVisible(nativeViews.j?.get() as View?)) 0b100 else 0) + // bit 3
                (if (isVisible(nativeViews.p?.get() as View?)) 0b1000 else 0) + // bit 4
                (if (isVisible(nativeViews.o?.get() as View?)) 0b1_0000 else 0) + // bit 5
                (if (isVisible(nativeViews.m?.get() as View?)) 0b10_0000 else 0) + // bit 6
                (if (isVisible(nativeViews.c())) 0b100_0000 else 0) + // bit 7
                (if (isVisible(nativeViews.d())) 0b1000_0000 else 0) + // bit 8
                (if (isVisible(nativeViews.h?.get() as View?)) 0b1_0000_0000 else 0) + // bit 9
                (if (isVisible(nativeViews.i?.get() as View?)) 0b10_0000_0000 else 0) + // bit 10
                (if (isVisible(nativeViews.l?.get() as View?)) 0b100_0000_0000 else 0) + // bit 11
                (if (isVisible(nativeViews.f?.get() as View?)) 0b1000_0000_0000 else 0) // bit 12

        AdLog.log(null, "NativeViewElementsTracker: visibleElementsBite is $_visibleElementsBite")
        val param = HashMap<String, String>()
        param.put("args", _visibleElementsBite.toString())
        val statEvents = (jsScriptContent as AdMediaSet).getEvents("showElement")
        StatSender.instance.send(statEvents.first, param, statEvents.second, 1, context)
    }

    fun getPageAt(index: Int): Page {
        val pages = jsScriptContent as ArrayList<Page>
        // Indices at or past the end fall back to the first page. An empty list or a negative
        // index still throws.
        return if (index < pages.size) pages.get(index) else pages.get(0)
    }

    override fun g(bundle: Bundle?) {
        val client = jsScriptContent as a_2
        client.l.lock()
        try {
            client.j = ConnectionResult.f
            a_2.k(client)
        } finally {
            client.l.unlock()
        }
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryCasts.cast(ProfileStoreBoundaryInterface::class.java, (jsScriptContent as WebViewProviderFactoryBoundaryInterface).getProfileStore())
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.cast(StaticsBoundaryInterface::class.java, (jsScriptContent as WebViewProviderFactoryBoundaryInterface).getStatics())
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryCasts.cast(WebkitToCompatConverterBoundaryInterface::class.java, (jsScriptContent as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter())
    }

    /**
     * Each group takes one row, plus one row per child when expanded. For groups [expanded with 2
     * children, collapsed], rows 0 to 3 map to group 0, its children 0 and 1, then group 1. Row 4
     * throws.
     */
    fun locatePosition(position: Int): ListPosition {
        var itemCount = 0
        var relativePosition = position
        while (itemCount < (jsScriptContent as ArrayList<GroupState>).size) {
            val groupState = (jsScriptContent as ArrayList<GroupState>).get(itemCount)
            val childCount = if (groupState.isExpanded()) (1 + groupState.getChildCount()) else 1
            if (relativePosition == 0) {
                // Type 1 is a group row and has no child index, so it is -1.
                return ListPosition.obtain(
                    1, itemCount, (-1), position)
            }
            if (relativePosition < childCount) {
                // Type 2 is a child row. The group's own row is skipped by the -1.
                return ListPosition.obtain(
                    2, itemCount, (relativePosition - 1), position)
            }
            relativePosition -= childCount
            itemCount++
        }
        throw RuntimeException("Unknown state")
    }

    override fun j(i: Int, z: Boolean) {
        val client = jsScriptContent as a_2
        client.l.lock()
        // The lock is released on both the normal and the throwing path before the throwable is
        // rethrown.
        try {
            // Each call flips k. Clearing k also forwards to b and resets j and i, while setting
            // it only notifies c.
            if (client.k) {
                client.k = false
                client.b.j(i, z)
                client.j = null
                client.i = null
            } else {
                client.k = true
                client.c.onConnectionSuspended(i)
            }
            client.l.unlock()
        } catch (th: Throwable) {
            client.l.unlock()
            throw th
        }
    }

    override fun k(result: ConnectionResult) {
        val client = jsScriptContent as a_2
        client.l.lock()
        try {
            client.j = result
            a_2.k(client)
        } finally {
            client.l.unlock()
        }
    }

    override fun resolveSize(continuation: ContinuationHandle): Any? {
        val drawSize = (jsScriptContent as AsyncImagePainter).g
        return kotlinx.coroutines.flow.f_2.k(`AsyncImagePainter$updateRequest$2$1$size$$inlined$mapNotNull$1`(drawSize), continuation)
    }

    /**
     * A non-null l() always resumes with failure. Otherwise, a true o() resumes through m(null),
     * and only then is m() used as the result.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = jsScriptContent as kotlinx.coroutines.CancellableContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    companion object {
        @JvmStatic
        fun isVisible(view: View?): Boolean {
            // Only VISIBLE counts. Null, INVISIBLE and GONE views all give false.
            return view != null && view.visibility == View.VISIBLE
        }
    }
}
