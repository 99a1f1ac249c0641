/*
 * Provides one object that several library callback interfaces can use, where the kind fixed at
 * construction decides how each callback behaves. fromBundle rebuilds request metadata (kind 19),
 * a percentage rating (kind 20) or a track group (any other kind) from base-36 keys. apply names
 * an extractor's class for kind 9, and invoke only casts the listener to the listener type its
 * kind expects. getDecoderInfos filters decoders, create fetches an executor from a component
 * container, and onApplyWindowInsets pads a view for the top inset. The companion object holds
 * string, map and event-logging helpers that read no instance state.
 */
package app.player

import ads.loader.AdHelper
import app.logging.CoroutineLauncher
import app.dispatch3.AppUtils
import app.stats.AppSession
import app.stats.Checks
import parser.BaseJsonParser

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.extractor.Extractor

import com.bytedance.sdk.openadsdk.lgt.fFV.rk
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PercentageRating
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.internal.mlkit_common.zzbh
import com.google.android.gms.internal.mlkit_common.zzbl
import com.google.common.base.Function
import com.google.common.base.MoreObjects
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.components.Qualified
import com.google.firebase.encoders.proto.Protobuf

import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

/**
 * kind is the only state, so one instance always takes the same branch in fromBundle, apply and
 * invoke.
 */
class PlayerBundleHelper(val kind: Int) : androidx.media3.common.util.ListenerSet.Event<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    Function<Any?, Any?>,
    Bundleable.Creator<Bundleable>,
    MediaCodecSelector,
    OnApplyWindowInsetsListener,
    ComponentFactory<Any?> {

    /**
     * The two extra arguments are ignored, so the object depends only on kind.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)

    // kind=4
    constructor(eventTime: AnalyticsListener.EventTime, format: Format, evaluation: DecoderReuseEvaluation) : this(4)

    // kind يؤخذ من الوسيط الأخير
    constructor(eventTime: AnalyticsListener.EventTime, flag: Boolean, value: Int, kind: Int) : this(kind)

    // kind=7
    constructor(eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) : this(7)

    /**
     * Throws ClassNotFoundException when the MIDI extractor class cannot be loaded, and
     * NoSuchMethodException when it has no public no-argument constructor.
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun a(): Constructor<*> {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(Extractor::class.java)
            .getConstructor()
    }

    ///////companion object static functions

    companion object {
        fun createFromName(name: String): rk {
            val v = rk()
            v.fFV(name)
            return v
        }

        @JvmStatic
        fun getFromEnd(list_: ArrayList<*>, fromLast: Int): Any? {
            // fromLast counts from the end: 1 gives the last element and 2 the one before it. With
            // 0, or with a value above size, the index falls outside the list and the call throws.
            return list_[list_.size - fromLast]
        }

        @JvmStatic
        fun dipToPixels(context: Context, num: Int, number_f: Float): Float {
            // num is a TypedValue unit constant. For example, unit 1 (dip) with 10f on a display
            // of density 2.0 gives 20f pixels.
            return TypedValue.applyDimension(num, number_f, context.resources.displayMetrics)
        }


        @JvmStatic
        fun logAndSend( s1: String,  s2: String,  s3: String) {
            // Only the second instance is passed on, and no log line is written; logAndFlush is
            // the variant that also logs.
            AppSession.getInstance()
            val a1= AppSession.getInstance()
            AdHelper.logSimpleEvent(a1,s1,s2,s3)
            AppSession.getInstance()
        }

        /**
         * Records the event first and then writes tag through AppUtils.logMessage.
         */
        @JvmStatic
        fun logAndFlush( s2: String,  s3: String,  evt: String,  tag: String) {
            val a0= AppSession.getInstance()
            AdHelper.logSimpleEvent(a0,s2,s3,evt)
            AppUtils.logMessage(tag)
        }

        /** An analytics event without a log line; the same as logAndSend. */
        @JvmStatic
        fun logEvent(s1: String, s2: String, s3: String) = logAndSend(s1, s2, s3)

        /** An analytics event followed by its log line; the same as logAndFlush. */
        @JvmStatic
        fun logEvent(s1: String, s2: String, s3: String, tag: String) = logAndFlush(s1, s2, s3, tag)

        /**
         * Another name for logAndSend.
         */
        @JvmStatic
        fun logEventSelf(s1: String, s2: String, s3: String) = logAndSend(s1, s2, s3)

        @JvmStatic
        fun sendEvent(s1: String, s2: String, s3: String) = logAndSend(s1, s2, s3)

        /**
         * Another name for logAndFlush.
         */
        @JvmStatic
        fun sendEventWithLog(s1: String, s2: String, s3: String, tag: String) = logAndFlush(s1, s2, s3, tag)
            ///////



         fun appendAndLog(builder: StringBuilder, str1: String, tag: String) {
            builder.append(str1)
            BaseJsonParser.debugLog(tag, builder.toString())
        }

         /**
          * The launcher argument is not read; the combined text goes to the static
          * CoroutineLauncher.record.
          */
         fun appendLogAndRecord( left: StringBuilder,  middle: String,  right0: String, launcher:CoroutineLauncher  ) {
            left.append(middle)
            left.append(right0)
            val s = left.toString()
            CoroutineLauncher.record(s)
        }

         /**
          * Returns a new mutable map that holds only k mapped to v.
          */
         fun singletonMap(k: Class<*>, v: Protobuf): HashMap<Class<*>, Protobuf> {
            val map = HashMap<Class<*>, Protobuf>()
            map[k] = v
            return map
        }

         /**
          * The parts are joined as t1, i, t2, j, t3. For example, i=3, t1="a", j=4, t2="-", t3="!"
          * gives "a3-4!".
          */
         fun buildFiveParts(i: Int, t1: String, j: Int, t2: String, t3: String): StringBuilder {
            val sb = StringBuilder(t1)
            sb.append(i).append(t2).append(j).append(t3)
            return sb
        }

        @JvmStatic
        fun concatStrings( left: String,  right: String): String = left + right

        @JvmStatic
        fun concat(left: String, right: String): String = concatStrings(left, right)

        @JvmStatic
        fun appendIntAndChar( sb: StringBuilder,  v: Int,  c: Char): String {
            // The builder keeps the appended text: "x" with 5 and ';' becomes "x5;", and that
            // string is also returned.
            sb.append(v)
            sb.append(c)
            return sb.toString()
        }



        /**
         * The values are checked in order, and the first negative one throws
         * IllegalArgumentException.
         */
        fun validateAllNonNegative( a: Int,  b: Int,  c: Int,  d: Int,  e: Int) {
            require(a >= 0)
            require(b >= 0)
            require(c >= 0)
            require(d >= 0)
            require(e >= 0)
        }

        fun putTwoEntries(v: Int, map: HashMap<String, Int>, k1: String, v2: Int, k2: String) {
            // If k1 equals k2, the second put wins and the map keeps v2.
            map[k1] = v
            map[k2] = v2
        }

         fun buildMlKitOptions(v: Int): zzbl {
            val holder = zzbh()
            holder.zza(v)
            val result = holder.zzb()
            return result
        }

        /**
         * concatWithInt(7, "a", "b") gives "a7b".
         */
        @JvmStatic
        fun concatWithInt(v: Int, left: String, right: String): String = left + v + right
    }
    ///////////////////////////////

    ////////////////////////an override to apply interface
    override fun apply(from: Any?): Any? = when (kind) {
        // Kind 9 maps an extractor to the simple class name of the object that g() returns. The
        // other kind (a library's obfuscated y6.b_2 mapped by E5.x_2) was dropped: no app code passes it.
        9 -> (from as Extractor).getUnderlyingImplementation().javaClass.simpleName
        else -> throw UnsupportedOperationException("PlayerBundleHelper kind $kind is no Function")
    }

    // يستبعد مفككات exynos ومفكك OMX.hisi.video.decoder.avc
    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        val infos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        val out = ArrayList<MediaCodecInfo>()
        for (info in infos) {
            val name = info.name
            // The prefix test is case-sensitive, so a name such as "exynos.avc" is dropped while
            // "Exynos.avc" is kept. The HiSilicon AVC name must match exactly.
            if (!name.startsWith("exynos", ignoreCase = false) && info.name != "OMX.hisi.video.decoder.avc")
                out.add(info)
        }
        // Returns a new list in the library's order. It is empty when every decoder is excluded.
        return out
    }

    override fun create(container: ComponentContainer): Any? {
        // Asks the container for the ScheduledExecutorService registered under the Blocking
        // qualifier.
        return container.get(Qualified.qualified(Blocking::class.java, ScheduledExecutorService::class.java))
    }

    //////////another one

    override fun fromBundle(bundle: Bundle): Bundleable {
        when (kind) {
            19 -> {
                val builder = MediaItem.RequestMetadata.Builder()
                // Keys are base-36 strings of 0, 1 and 2, which are "0", "1" and "2". A missing
                // key leaves that field null.
                builder.setMediaUri(bundle.getParcelable<Uri>(Util.intToStringMaxRadix(0)))
                builder.setSearchQuery(bundle.getString(Util.intToStringMaxRadix(1)))
                builder.setExtras(bundle.getBundle(Util.intToStringMaxRadix(2)))
                return builder.build()
            }
            20 -> {
                // يتحقق من نوع التقييم المخزّن قبل القراءة
                val code = bundle.getInt(Util.intToStringMaxRadix(0), -1)
                // The stored rating type must be 1; the check is done before the value is read.
                Checks.checkArgument(code == 1)

                val percent = bundle.getFloat(Util.intToStringMaxRadix(1), -1.0f)
                // A missing value reads as -1.0f and gives an unrated PercentageRating.
                return if (percent == -1.0f) PercentageRating() else PercentageRating(percent)
            }
            else -> {
                val creator = TrackGroup.CREATOR
                // The group bundle is required: if it is absent, !! throws NullPointerException.
                val groupBundle = bundle.getBundle(Util.intToStringMaxRadix(0))!!
                val trackGroup = creator.fromBundle(groupBundle) as TrackGroup
                val intArray = bundle.getIntArray(Util.intToStringMaxRadix(1))
                val length = trackGroup.length
                // Both fallback arrays match the group length, so a group of 3 tracks with no
                // stored data gets support codes {0,0,0} and selection {false,false,false}.
                val trackSupport = MoreObjects.firstNonNull(intArray, IntArray(length))
                val trackSelected = MoreObjects.firstNonNull(bundle.getBooleanArray(Util.intToStringMaxRadix(3)), BooleanArray(length))
                val adaptiveSupported = bundle.getBoolean(Util.intToStringMaxRadix(4), false)
                return Tracks.Group(trackGroup, adaptiveSupported, trackSupport, trackSelected)
            }
        }
    }

    ///////another one
    override fun invoke(listener: Any) {
        when (kind) {
            // Nothing is called on the listener. A listener of the other library's type throws
            // ClassCastException here.
            2, 3, 4, 5 -> listener as AnalyticsListener
            else -> listener as com.google.android.exoplayer2.analytics.AnalyticsListener
        }
    }

    //////// another one
    override fun onApplyWindowInsets(rootView: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Type 1 is the status-bar inset in WindowInsetsCompat.Type. This call replaces any
        // existing padding, leaving only the top. The insets are returned unconsumed, so child
        // views still receive them.
        rootView.setPadding(0, insets.getInsets(1).top, 0, 0)
        return insets
    }
}
