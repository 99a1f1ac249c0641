package app.callbacks

import app.callbacks4.PlayerListener as AnalyticsListener
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import adtag.AdTagUtil
import app.util.MiscUtils
import cachekey.CacheOption
import androidx.media3.common.text.Cue
import com.bytedance.sdk.component.adexpress.dynamic.fou.syt
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.gms.internal.ads.zzef
import com.google.android.gms.internal.ads.zzici
import com.google.android.gms.internal.consent_sdk.zzpv
import core.util.MoveFilter
import crash.CrashReporter
import dispatch.ListenerQueue
import androidx.media3.extractor.Extractor
import extractor.ExtractorFactory
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import playback.PlaybackSession

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.util.HashMap
import java.util.Objects

/**
 * One instance serves many callback interfaces; only kind is stored, and fromBundle and invoke
 * branch on it.
 */
class DispatchHelper(@JvmField val kind: Int) : ListenerQueue.Event, com.google.android.exoplayer2.drm.c_2.b_2, PlaybackSession.Callback, com.google.android.exoplayer2.mediacodec.e_2, com.google.common.base.Function<Any?, Any?>, Bundleable.Creator<Bundleable>, OnApplyWindowInsetsListener, CacheOption.KeyUpdater, ExtractorFactory.ExtensionLoader.ConstructorSupplier {

    /**
     * Both extra arguments are dropped; only kind is kept.
     */
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)

    /**
     * The entry and position are dropped; only kind is kept.
     */
    constructor(entry: MoveFilter.Entry?, position: Int, kind: Int) : this(kind)

    // The FLAC extractor is only offered when its native library reports itself available
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun getConstructor(): Constructor<out Extractor>? = if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(java.lang.Integer.TYPE) else null

    // Rebuilds a cue from its bundled form
    override fun apply(obj: Any?): Any? {
        // Throws ClassCastException unless obj is a Bundle. The text (with its custom spans),
        // alignments, bitmap, line, position, size, window colour, vertical type and shear are
        // read back by the library's own Cue.fromBundle.
        return Cue.fromBundle(obj as Bundle)
    }

    /**
     * Digest order is key bytes then UTF-8 value; swapping them changes the hash. Throws
     * ClassCastException unless value is a String.
     */
    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        digest.update(keyBytes)
        digest.update((value as String).toByteArray(Charsets.UTF_8))
    }

    /**
     * Kind 14 rebuilds the g_2 object; every other kind yields a PlaybackException.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        when (kind) {
            14 -> {
                // A media item's request metadata: its media URI, search query and extras.
                return com.google.android.exoplayer2.MediaItem.RequestMetadata.CREATOR.fromBundle(bundle)
            }
            else -> return PlaybackException.CREATOR.fromBundle(bundle)
        }
    }

    /**
     * Only the top inset is applied, as top padding; the other three paddings are reset to zero.
     */
    override fun onApplyWindowInsets(rootView: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		var p = SecurityQuestionActivity.tempCallback
		var top = insets.getInsets(1).top

        rootView.setPadding(0, top, 0, 0)
        // Insets are passed on unconsumed.
        return insets
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> obj as AnalyticsListener
            // Kind 13 is the only one that calls the listener; the others cast it, throwing on a
            // mismatched type.
            13 -> (obj as Player.Listener).onRenderedFirstFrame()
            21 -> obj as MoveFilter
            22 -> obj as MoveFilter
            23 -> obj as MoveFilter
            else -> obj as MoveFilter
        }
    }

    override fun release() {}

    companion object {
		/**
		 * Returns the whole builder, not just the added parts; a null appends "null". Builder "a"
		 * with "b", null, "c" gives "abnullc".
		 */
		@JvmStatic fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?): String {
			builder.append(first)
			builder.append(second)
			builder.append(third)
			return builder.toString()
		}

		/**
		 * Returns the builder's full contents, including anything already in it.
		 */
		@JvmStatic fun appendEncoded(value: String, builder: StringBuilder): String {
			builder.append(AdTagUtil.encode(value))
			return builder.toString()
		}

		/**
		 * Appends in the order first, separator, second, suffix: 3, 4, "x", ";" gives "3x4;".
		 */
		@JvmStatic fun appendPair(first: Int, second: Int, separator: String?, suffix: String?, builder: StringBuilder) {
			builder.append(first)
			builder.append(separator)
			builder.append(second)
			builder.append(suffix)
		}

		/**
		 * Prefix comes first despite the parameter order: 7 and "id=" give "id=7".
		 */
		@JvmStatic fun concatIntAndString(value: Int, prefix: String): String {
			return StringBuilder(prefix).append(value).toString()
		}

		/**
		 * 5, "a", "b" gives "a5b"; a null suffix appends "null".
		 */
		@JvmStatic fun concatLongWithStrings(value: Long, prefix: String, suffix: String?): String {
			return StringBuilder(prefix).append(value).append(suffix).toString()
		}

		@JvmStatic fun concatStrings(prefix: String, suffix: String?): String {
			return StringBuilder(prefix).append(suffix).toString()
		}

		@JvmStatic fun computeEncodedSize(tag: Int, first: Int, second: Int, third: Int): Int = zzici.zzF(tag) + first + second + third

		/**
		 * A null suffix is reported as the text "null".
		 */
		@JvmStatic fun emitConcatenated(prefix: String, suffix: String?, reporter: CrashReporter) {
			reporter.report(StringBuilder(prefix).append(suffix).toString())
		}

		@JvmStatic fun inspectSequence(state: androidx.media3.transformer.Q_2.c_2?, source: androidx.media3.transformer.g_2, first: androidx.media3.transformer.O_2?, second: androidx.media3.transformer.O_2?) {
			val mediaItem: androidx.media3.common.s_2 = source.a[0].a[0].a
		}

		/**
		 * TextUtils.equals treats two nulls as equal.
		 */
		@JvmStatic fun matchesName(template: syt, name: String?): Boolean = TextUtils.equals(template.nn().oq(), name)

		/**
		 * Each channel is expected in 0..255; 255, 0, 0 stores opaque red 0xFFFF0000. An existing
		 * key is replaced.
		 */
		@JvmStatic fun putColor(red: Int, green: Int, blue: Int, colors: HashMap<String, Int>, key: String) {
			colors.put(key, Color.rgb(red, green, blue))
		}

		/**
		 * The count is stored as its decimal string; both puts overwrite earlier values.
		 */
		@JvmStatic fun putPairAndCount(key: String, value: String, map: MutableMap<String, String>, countKey: String, count: Int) {
			map.put(key, value)
			map.put(countKey, count.toString())
		}

		@JvmStatic fun sendConcatenated(suffix: String?, prefix: String, tag: String?) {
			// Note the reversed order: prefix then suffix; a null suffix becomes "null".
			zzef.zzc(tag, prefix + suffix)
		}

		@JvmStatic fun sumPrefixedSizes(tag: Int, first: Int, second: Int): Int = zzpv.zzC(tag) + first + second

		@JvmStatic fun validateValues(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
			MiscUtils.packIndex(first)
			MiscUtils.packIndex(second)
			MiscUtils.packIndex(third)
			MiscUtils.packIndex(fourth)
			MiscUtils.packIndex(fifth)
		}
    }
}
