package app.stats

import android.graphics.Point
import android.media.MediaFormat
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zznw
import com.google.android.gms.internal.measurement.zzow as zzmz
import com.google.android.gms.internal.measurement.zzoc
import com.google.android.gms.internal.measurement.zzoi
import com.google.android.gms.internal.measurement.zzpg
import java.nio.ByteBuffer
import java.util.Locale
import app.helper.MapConverter
import androidx.media3.common.util.ParsableByteArray
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import params.ParamSet
import androidx.appcompat.widget.WithHint as HintProvider

class MediaHelpers(val kind: Int) : Supplier, MapConverter {

	override fun zza(): Any? {
		return when (kind) {
			0 -> zzmz.zzk().toInt()
			1 -> zzmz.zzap()
			2 -> zzoc.zzc()
			3 -> zznw.zzc()
			4 -> zzoi.zzb()
			5 -> zzpg.zze()
			else -> zznr.zza()
		}
	}

	override fun convert(raw: HashMap<String, Any?>): Any {
		val flag = raw["c"].toString()
		val param = raw["d"].toString()
		val decoded = ColorBinder.transform(param, "YOUR_16_CHAR_KEY")!!
		return Pair(flag, decoded)
	}

	companion object {

		/** Formats the point as "width x height (megapixels MP)". */
		fun Point.toResolutionString(): String {
			// Rounds to one decimal place: 1920 x 1080 gives 2073600 / 1E06 = 2.0736, times 10
			// rounds to 21, shown as 2.1MP.
			val megapixels = "(" + Math.round(x * y / 1E06F * 10) / 10.0F + "MP)"
			return "$x x $y $megapixels"
		}

		fun getAttributeValue(parser: XmlPullParser, attributeName: String): String? {
			val attributeCount = parser.attributeCount
			for (i in 0 until attributeCount) {
				if (parser.getAttributeName(i) == attributeName) {
					return parser.getAttributeValue(i)
				}
			}
			return null
		}

		@Throws(XmlPullParserException::class)
		fun isEndTag(parser: XmlPullParser, name: String): Boolean {
			return parser.eventType == XmlPullParser.END_TAG && parser.name == name
		}

		fun isRtlLanguage(): Boolean {
			// Compares against the legacy code "iw" rather than "he", so a locale reporting "he"
			// is not matched here.
			val language = Locale.getDefault().language.lowercase(Locale.getDefault())
			return TextUtils.equals(language, "ar") || TextUtils.equals(language, "iw") ||
					TextUtils.equals(language, "fa") || TextUtils.equals(language, "ur")
		}

		@Throws(XmlPullParserException::class)
		fun isStartTag(parser: XmlPullParser): Boolean {
			return parser.eventType == XmlPullParser.START_TAG
		}

		@Throws(XmlPullParserException::class)
		fun isStartTag(parser: XmlPullParser, name: String): Boolean {
			return isStartTag(parser) && parser.name == name
		}

		/** Sets the integer only when it is not -1 (unset). */
		fun setIntegerIfSet(format: MediaFormat, key: String, value: Int) {
			if (value != -1) {
				format.setInteger(key, value)
			}
		}

		/** Copies the hint of the nearest [HintProvider] parent into [info]. */
		fun applyParentHint(info: EditorInfo, connection: InputConnection?, view: TextView) {
			// Only fills the hint when an input connection exists and the editor has no hint of
			// its own; an existing hint is never replaced.
			if (connection != null && info.hintText == null) {
				var parent: ViewParent? = view.parent
				// The walk stops at the first parent that is not a View, such as the view root.
				while (parent is View) {
					if (parent is HintProvider) {
						info.hintText = parent.getHint()
						return
					}
					parent = parent.parent
				}
				return
			}
		}

		/**
		 * Reads the 33-bit clock value from the adaptation field of the packet starting at
		 * [startOfPacket], or returns -9223372036854775807 when it is missing or the pid differs.
		 */
		fun readTimestampFromPacket(packet: ParsableByteArray, startOfPacket: Int, pid: Int): Long {
			// A copy of the served media3 TsUtil.readPcrFromPacket, which does the same work.
			return androidx.media3.extractor.ts.TsUtil.readPcrFromPacket(packet, startOfPacket, pid)
		}

		/** Merges the sets named by [ids] from [map] into [base], creating a new set when [base] is null. */
		fun mergeParams(base: ParamSet?, ids: Array<String>?, map: Map<String, ParamSet>): ParamSet? {
			if (base == null) {
				if (ids == null) {
					return null
				}
				// A single id returns the map's own set unchanged, so later merges into the result
				// change that shared set.
				if (ids.size == 1) {
					return map[ids[0]]
				}
				// An empty ids array falls through and returns null.
				if (ids.size > 1) {
					val merged = ParamSet()
					for (id in ids) {
						merged.merge(map[id])
					}
					return merged
				}
			} else {
				if (ids != null && ids.size == 1) {
					base.merge(map[ids[0]])
					return base
				}
				if (ids != null && ids.size > 1) {
					for (id in ids) {
						base.merge(map[id])
					}
				}
			}
			return base
		}

		fun setCodecSpecificData(format: MediaFormat, csdBuffers: List<*>) {
			for (i in 0 until csdBuffers.size) {
				// Keys are numbered from the list order, so buffer i becomes "csd-i"; each element
				// must be a ByteArray or the cast throws.
				format.setByteBuffer("csd-$i", ByteBuffer.wrap(csdBuffers[i] as ByteArray))
			}
		}

		/** Returns the entry of [values] at the index where [keys] holds [key]. */
		fun findMappedValue(key: String?, keys: Array<String?>, values: Array<String?>): String? {
			// Only the pairs present in both arrays are searched; extra entries in the longer
			// array are ignored.
			val count = Math.min(keys.size, values.size)
			for (i in 0 until count) {
				// The first match wins when keys holds duplicates; a null key matches a null
				// entry.
				if (key == keys[i]) {
					return values[i]
				}
			}
			return null
		}
	}
}
