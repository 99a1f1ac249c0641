package app.compat

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.inmobi.media.l1_2
import com.inmobi.media.p9_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

// One object serving many callback interfaces; kind selects the behaviour of each callback.
// Left out, as the one construction (kind 15, the player's codec selector) uses none of them:
// apply (its kinds 4, 9, 24 and the cursor check: media3 HLS l_2, MappingFunction, ContentHolder),
// invoke (media3 listener events) with its three event-info constructors, parseFromJson
// (Crashlytics report-file JSON), fromBundle (exoplayer2 a0_2/j0_2 rating bundles), decodeImage
// (media3 BitmapFactory image decoder) and createComponents (Firebase installations, sessions and
// transport registrars), with their Function, ListenerList/ListenerQueue, ObjectReader,
// Bundleable.Creator, Decoder and InstanceFactory sides.
class SqlBuilder(@JvmField val kind: Int) :
    OnApplyWindowInsetsListener,
    MediaCodecSelector {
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
            // Excludes decoders whose name contains "exynos", and the decoder with exactly the
            // name "OMX.hisi.video.decoder.avc".
            if (!s.contains("exynos", false) && obj.name != "OMX.hisi.video.decoder.avc") {
                arrayList.add(obj)
            }
        }
        return arrayList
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
