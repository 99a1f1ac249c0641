package app.stats

import android.graphics.Point
import android.media.MediaFormat
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import java.nio.ByteBuffer
import java.util.Locale
import app.helper.MapConverter
import crypto.TextCipher
import androidx.media3.common.util.ParsableByteArray
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import androidx.appcompat.widget.WithHint as HintProvider

// Left out, as nothing constructs MediaHelpers for them: zza with its Supplier side (Play services
// measurement flag reads, zzoc and zzoi package-private, zzpg.zze and zznr.zza absent from the
// served version) and the uncalled mergeParams (media3's TTML style resolution over its
// package-private TtmlStyle).
class MediaHelpers(val kind: Int) : MapConverter {

	override fun convert(raw: HashMap<String, Any?>): Any {
		val flag = raw["c"].toString()
		val param = raw["d"].toString()
		val decoded = TextCipher.decrypt(param, "YOUR_16_CHAR_KEY")!!
		return Pair(flag, decoded)
	}

	companion object {

		/** The same text as [toResolutionString], for callers that pass the point. */
		fun describePoint(point: Point): String = point.toResolutionString()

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
