package app.compat

import android.database.Cursor
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.media3.common.ParserException
import androidx.media3.exoplayer.image.ImageDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import bitmaps.BitmapDecoding
import checks.Checks
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.a0_2
import com.google.android.exoplayer2.j0_2
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.inmobi.media.l1_2
import com.inmobi.media.p9_2
import components.DependencyContainer
import components.InstanceFactory
import eventbus.ListenerList
import eventqueue.ListenerQueue
import holders.ContentHolder
import imagedecoding.ByteArrayImageDecoder
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.text.r
import mediasource.SourceEntry
import playback.MappingFunction
import playback.PlaybackListener
import player.PlayerEventListener
import app.report.ReportFile
import reportjson.ReportJsonParser

// One object serving many callback interfaces; kind selects the behaviour of each callback.
class SqlBuilder(@JvmField val kind: Int) :
    ListenerList.Event<Any?>,
    InstanceFactory<Any>,
    Function<Any?, Any?>,
    Bundleable.Creator<Bundleable>,
    OnApplyWindowInsetsListener,
    MediaCodecSelector,
    ByteArrayImageDecoder.Decoder,
    ReportJsonParser.ObjectReader<Any>,
    ListenerQueue.Event<Any?> {
    /**
     * Only the kind value is kept. This constructor always uses kind 2, and the event info and
     * other arguments are discarded.
     */
    constructor(i: Int, eventInfo: PlayerEventListener.EventInfo?, z: Boolean) : this(2)

    /**
     * Always uses kind 19. None of the arguments is stored.
     */
    constructor(eventInfo: PlaybackListener.EventInfo?, i: Int, l: Long, l2: Long) : this(19)

    /**
     * Keeps only the kind argument. The event info and the object are dropped.
     */
    constructor(eventInfo: PlaybackListener.EventInfo?, o: Any?, kind: Int) : this(kind)

    constructor(o: Any?, z: Boolean, i: Int, kind: Int) : this(kind)

    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        // The filtered result keeps the library's order. It is empty when every decoder is
        // excluded.
        val decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        val arrayList = ArrayList<MediaCodecInfo>()
        val iterator = decoderInfos.iterator()
        while (iterator.hasNext()) {
            val obj = iterator.next()
            val s = obj.name
            // Excludes decoders matched against "exynos" by r.w, and the decoder with exactly the
            // name "OMX.hisi.video.decoder.avc".
            if (!r.w(s, "exynos", false) && obj.name != "OMX.hisi.video.decoder.avc") {
                arrayList.add(obj)
            }
        }
        return arrayList
    }

    override fun apply(input: Any?): Any? {
        // Any kind not listed here falls into the Cursor branch. Input of another type then throws
        // ClassCastException.
        when (this.kind) {
            4 -> return (input as SourceEntry?)
            9 -> {
                val l2 = input as androidx.media3.exoplayer.hls.l_2
                // v() runs before l2.I.b is read, so the list is taken after that call.
                l2.v()
                // Lists.transform only gives a lazy view. copyOf fixes the mapped values, so later
                // changes to the source list do not show.
                return ImmutableList.copyOf(
                    Lists.transform(
                        l2.I.b,
                        MappingFunction(9)
                    )
                )
            }

            24 -> {
                val cls = (input as ContentHolder).content().javaClass
                return cls.simpleName
            }

            else -> {
                // True when the cursor has at least one row, and false when it is empty.
                return java.lang.Boolean.valueOf((input as Cursor).count > 0)
            }
        }
    }

    /**
     * Each branch only casts. A listener of the wrong type throws ClassCastException: kinds 1 and
     * 2 need PlayerEventListener, all others need PlaybackListener.
     */
    override fun invoke(o: Any?) {
        val kind: Int = this.kind
        if (kind != 1) {
            if (kind != 2) {
                if (kind == 17 || kind == 18 || kind == 19) {
                    (o as PlaybackListener).javaClass
                    return
                }
                (o as PlaybackListener).javaClass
                return
            }
            (o as PlayerEventListener).javaClass
            return
        }
        (o as PlayerEventListener).javaClass
    }

    override fun parseFromJson(jsonReader: JsonReader?): Any {
        // Fields may come in any order and unknown names are skipped. If a name repeats, its last
        // value wins.
        jsonReader!!.beginObject()
        var str: String? = null
        var decode: ByteArray? = null
        while (true) {
            if (!jsonReader.hasNext()) {
                break
            }
            val nextName = jsonReader.nextName()
            if ("filename" != nextName) {
                if ("contents" == nextName) {
                    val nextString = jsonReader.nextString()
                    // Flag 2 is Base64.NO_WRAP, so the contents are one unbroken line.
                    decode = Base64.decode(nextString, 2) ?: throw NullPointerException("Null contents")
                } else {
                    jsonReader.skipValue()
                }
            } else {
                str = jsonReader.nextString()
                if (str == null) {
                    throw NullPointerException("Null filename")
                }
            }
        }
        jsonReader.endObject()
        // All missing names are collected into one message. With both missing, the message is
        // "Missing required properties: filename contents".
        var str2 = ""
        if (str == null) {
            str2 = " filename"
        }
        if (decode == null) {
            str2 = "$str2 contents"
        }
        if (str2.isEmpty()) {
            return ReportFile(str!!, decode!!)
        }
        throw IllegalStateException("Missing required properties:$str2")
    }

    override fun fromBundle(bundle: Bundle?): Bundleable {
        // A bundle without this key reads -1 and fails the check, as does any value other than 3.
        Checks.checkArgument(bundle!!.getInt(a0_2.a, -1) == 3)
        // The bundle value under j0_2.f is passed on only when the j0_2.e flag is set. Otherwise
        // the no-argument form is used.
        return if (bundle.getBoolean(j0_2.e, false)) j0_2(bundle.getBoolean(j0_2.f, false)) else j0_2()
    }

    override fun decodeImage(i: Int, data: ByteArray): Bitmap {
        return try {
            BitmapDecoding.decode(data, i, null)
        } catch (e: ParserException) {
            // The message carries the array size and i, since the two can differ.
            throw ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + data.size + ", input length = " + i + ")", e)
        } catch (e: IOException) {
            throw ImageDecoderException(e)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        // Every kind except 14 sets the top margin from f(7).b and returns the insets unchanged.
        if (this.kind != 14) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = insets.getInsets(7).top
            view.layoutParams = layoutParams
            return insets
        }

        // When f(2).d is positive, type 2 is rebuilt as all-zero before N_2.i. The builder class
        // depends on the SDK level (30+, 29, older).
        if (insets.getInsets(2).bottom > 0) {
            // WindowInsetsCompat.Builder picks the implementation for the SDK level itself.
            val builder = androidx.core.view.WindowInsetsCompat.Builder(insets)
            builder.setInsets(2, androidx.core.graphics.Insets.of(
                0, 0, 0, 0
            ))
            return ViewCompat.onApplyWindowInsets(view, builder.build())
        }
        return ViewCompat.onApplyWindowInsets(view, insets)
    }

    override fun createComponents(container: DependencyContainer): Any {
        // Only kinds 3 and 13 are matched. Every other kind gets the TransportRegistrar
        // components.
        when (this.kind) {
            3 -> return FirebaseInstallationsRegistrar.a(container)
            13 -> return FirebaseSessionsRegistrar.e(container)
            else -> return TransportRegistrar.a(container)
        }
    }

    companion object {

        @JvmStatic
        fun scaleAndOffset(value: Int, scale: Int, divisor: Int, offset: Int): Int {
            // The product is computed in Int before dividing, so it can wrap, and a divisor of 0
            // throws. Example: 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 = 11.
            return (value * scale / divisor) + offset
        }

        @JvmStatic
        fun appendLabeledPair(a: Int, b: Int, pre: String, mid: String, acc: StringBuilder): String {
            // Returns everything in acc, not just the part appended here. acc itself is changed.
            acc.append(pre)
            acc.append(a)
            acc.append(mid)
            acc.append(b)
            return acc.toString()
        }

        @JvmStatic
        fun appendLabeledInt(value: Int, pre: String, acc: StringBuilder): String {
            acc.append(pre)
            acc.append(value)
            return acc.toString()
        }

        @JvmStatic
        fun concat3(first: String, second: String, third: String): String {
            return StringBuilder(first).append(second).append(third).toString()
        }

        @JvmStatic
        fun concat4(a: String, b: String, c: String, d: String): String {
            return "$a$b$c$d"
        }

        @JvmStatic
        fun appendAll4(acc: StringBuilder, a: String, b: String, c: String, d: String): String {
            acc.append(a)
            acc.append(b)
            acc.append(c)
            acc.append(d)
            return acc.toString()
        }

        @JvmStatic
        fun unmodifiableCopy(original: HashMap<*, *>): Map<*, *> {
            // Copies first, so later changes to original do not show. The returned map rejects
            // changes.
            return Collections.unmodifiableMap(HashMap<Any?, Any?>(original))
        }

        @JvmStatic
        fun logEvent(prefix: String, essLock: l1_2, vaultAdInfo: p9_2, eventType: String) {
            vaultAdInfo.a(eventType, prefix + essLock)
        }

        @JvmStatic
        fun putPair(map: HashMap<in String, in Int?>, key1: String, value1: Int?, value2: Int, key2: String) {
            map[key1] = value1
            // If key1 equals key2, value2 overwrites value1.
            map[key2] = value2
        }
    }
}
