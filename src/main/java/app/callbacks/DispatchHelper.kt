package app.callbacks

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import ads.base.AdSlotConfigHolder
import app.util.MiscUtils
import androidx.media3.common.text.Cue
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.PlaybackException
import com.google.android.gms.internal.ads.zzef
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity

import java.util.HashMap

/**
 * One instance serves many callback interfaces; only kind is stored, and fromBundle and invoke
 * branch on it.
 */
// Left out, as nothing constructs this class or calls them: getConstructor (media3's private FLAC
// extension loader), update (Glide's cache-key updater for a string option), invoke (listener-event
// casts) and release (exoplayer2 DRM session reference c_2.b_2), with their sides and the sides
// e_2/PlaybackSession.Callback that no member here implements; the constructor over MoveFilter.Entry;
// and the uncalled computeEncodedSize/sumPrefixedSizes (protobuf zzici/zzpv), inspectSequence
// (media3 transformer internals) and matchesName (Pangle syt).
class DispatchHelper(@JvmField val kind: Int) : com.google.common.base.Function<Any?, Any?>, Bundleable.Creator<Bundleable>, OnApplyWindowInsetsListener {

    /**
     * Both extra arguments are dropped; only kind is kept.
     */
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)

    // Rebuilds a cue from its bundled form
    override fun apply(obj: Any?): Any? {
        // Throws ClassCastException unless obj is a Bundle. The text (with its custom spans),
        // alignments, bitmap, line, position, size, window colour, vertical type and shear are
        // read back by the library's own Cue.fromBundle.
        return Cue.fromBundle(obj as Bundle)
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
		var top = insets.getInsets(1).top

        rootView.setPadding(0, top, 0, 0)
        // Insets are passed on unconsumed.
        return insets
    }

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
			builder.append(AdSlotConfigHolder.buildKey(value))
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

		/**
		 * A null suffix is reported as the text "null".
		 */
		@JvmStatic fun emitConcatenated(prefix: String, suffix: String?, reporter: CrashReporter) {
			reporter.report(StringBuilder(prefix).append(suffix).toString())
		}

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


		@JvmStatic fun validateValues(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
			MiscUtils.packIndex(first)
			MiscUtils.packIndex(second)
			MiscUtils.packIndex(third)
			MiscUtils.packIndex(fourth)
			MiscUtils.packIndex(fifth)
		}
    }
}
