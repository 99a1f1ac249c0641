package app.callbacks

import app.callbacks4.PlayerListener as AnalyticsCallbacks
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.room.util.appendPlaceholders
import app.holder.AppHolder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.inmobi.media.e2_2
import app.exo.util.ExoListenerSet
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import com.google.android.exoplayer2.metadata.id3.Id3Decoder as FrameDecoder
import kotlin.jvm.internal.Intrinsics
import androidx.media3.exoplayer.analytics.AnalyticsListener as MediaAnalyticsListener
import androidx.media3.common.util.ListenerSet as Media3ListenerSet
import app.util2.JunkScanner
import app.util3.AppHelpers

// Stateless callbacks selected by `kind`, plus shared string and logging helpers.
// Left out, as nothing constructs this class: create (Firebase ExecutorsRegistrar's private executor),
// apply (a library Function over a sample type that exists nowhere), b (exoplayer2/media3 codec
// scorer, MediaCodecUtil.f_2), releaseResource (exoplayer2 source internals n_2.b_2), the Compose
// e_2 and media3 i_2 sides, and the constructor over media3's internal s_2.
class Logger(@JvmField val kind: Int) :
    ExoListenerSet.Event<Any>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    FrameDecoder.FramePredicate,
    com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>,
    androidx.core.view.OnApplyWindowInsetsListener,
    Media3ListenerSet.Event<Any> {

    override fun invoke(p1: Any) {
        when (kind) {
            0, 1, 2 -> p1 as AnalyticsCallbacks
            23, 24, 25, 26 -> p1 as MediaAnalyticsListener
            else -> p1 as MediaAnalyticsListener
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Every task, successful or not, yields -1.
        return -1
    }

    override fun then(arg: Any?): Task<Any?> {
        // The fetch response is ignored, and the result is a task already completed with null.
        val fetchResponse = arg as ConfigFetchHandler.a_2?
        return Tasks.forResult(null)
    }

    // Accepts COMM and MLLT frames; for major version 2 the fourth id character is ignored.
    override fun evaluate(
        majorVersion: Int,
        id0: Int,
        id1: Int,
        id2: Int,
        id3: Int
    ) = (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2))

    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.Bundleable {
        // The ad groups (none when the list is missing), resume position, content duration and
        // removed-group count are read back by the library's own creator.
        return AdPlaybackState.CREATOR.fromBundle(bundle)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(7).top
        // Only the top padding changes. The insets are returned unconsumed.
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        return insets
    }

    companion object {
        @JvmStatic
        fun buildMessage(value: String?, expression: String, prefix: String, item: e2_2?): String {
            // This throws if value is null, naming `expression`. The value itself never appears in
            // the result.
            Intrinsics.checkNotNullExpressionValue(value, expression)
            // A null item is appended as "null".
            return StringBuilder(prefix).append(item).toString()
        }

        @JvmStatic
        fun buildPlaceholders(list: List<Any?>, builder: StringBuilder, suffix: String?, name: String): String {
            // i_2.a receives the list size and writes into the builder before the suffix is added.
            appendPlaceholders(builder, list.size)
            builder.append(suffix)
            val placeholder = builder.toString()
            Intrinsics.checkNotNullExpressionValue(placeholder, name)
            return placeholder
        }

        @JvmStatic
        fun concat(first: String?, second: String?) = StringBuilder().append(first).append(second)

        @JvmStatic
        fun combineHash(seed: Int, multiplier: Int, list: List<Any?>) = (list.hashCode() + seed) * multiplier

        @JvmStatic
        fun newBuilder(value: String?, expression: String): StringBuilder {
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return StringBuilder()
        }

        @JvmStatic
        fun scaleWithOffset(value: Float, origin: Float, scale: Float, offset: Float) = (value - origin) * scale + offset

        @JvmStatic
        fun setStyleSpan(style: Int, span: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
            span.setSpan(StyleSpan(style), start, end, flags)
        }

        @JvmStatic
        fun reportEvent(category: String?, name: String?, value: String?, message: String?) {
            // This result is discarded, and the app is fetched again for the analytics call.
            AppHolder.app
            AppHelpers.logAnalyticsParam(AppHolder.app, category, name, value)
            LogUtils.log(message)
        }

        @JvmStatic
        fun logError(first: String, second: String?, third: String?, fourth: String?, tag: String?) {
            // Null parts are logged as "null".
            Log.e(tag, StringBuilder(first).append(second).append(third).append(fourth).toString())
        }

        /** Writes [prefix] + [title] + [separator] + [message] to the debug log under [tag]. */
        @JvmStatic
        fun log(prefix: String?, title: String?, separator: String?, message: String?, tag: String) {
            Log.d(tag, "$prefix$title$separator$message")
        }

        /** Reports [throwable] to the crash log; it never throws itself. */
        @JvmStatic
        fun logException(throwable: Throwable) = app.events.ErrorLogger.log(throwable)

        /** Reports [throwable]; a distinct [cause] is reported too. */
        @JvmStatic
        fun logException(throwable: Throwable, cause: Throwable?) {
            app.events.ErrorLogger.log(throwable)
            if (cause != null && cause !== throwable) app.events.ErrorLogger.log(cause)
        }

        @JvmStatic
        fun reportException(report: Throwable?) {
            // The instance result is discarded, and the report goes through the static call.
            JunkScanner.getInstance()
            JunkScanner.logException(report)
        }
    }

    /**
     * The extra arguments are dropped, and only kind is kept.
     */
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)
    constructor(eventTime: AnalyticsCallbacks.EventTime?, timeMs: Long) : this(0)
    /**
     * The event time and both ints are dropped, and kind 26 is fixed.
     */
    constructor(eventTime: MediaAnalyticsListener.EventTime?, first: Int, second: Int) : this(26)
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) : this(kind)
}
