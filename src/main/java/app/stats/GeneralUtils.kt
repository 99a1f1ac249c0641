/*
 * Groups unrelated helpers in one class whose constructor argument `kind` picks the branch taken
 * by `zza`, while `convert`, `formatStoryTime` and `then` fill the other interface roles. The
 * companion holds stateless precondition checks that throw on failure, plus a value printer that
 * expands arrays. It also has recursive DocumentFile counters and sizers and Bundle read/write
 * helpers. The only shared state is the `seenSet` map, which `appendValue` and `objectArrayAppend`
 * pass back and forth during one printing call to spot arrays that contain themselves.
 */
package app.stats

import android.app.Application
import android.os.Bundle
import appcontext.AppContextHolder
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.language.LanguageUtils
import com.google.android.gms.internal.measurement.zzow as zzmz
import androidx.documentfile.provider.DocumentFile
import gallery.hidepictures.photovault.lockgallery.biz.story.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import logging.Logger2
import app.helper.MapConverter
import phone.cleaner.cache.junk.residual.ResidualFile
import stories.ValueConverter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

// Kinds 1, 2 and 3 of zza (Play services measurement flag reads zzpn.zzd, zzou.zzc, zzpg.zzi) are
// left out: nothing constructs GeneralUtils with them.
class GeneralUtils(val kind: Int) : Supplier, ValueConverter, MapConverter, Continuation<Any?, Any?> {

	/**
	 * Ignores the task and always yields null as the continuation result.
	 */
	override fun then(task: Task<Any?>): Any? = null

	/**
	 * Kind 0 reads `zzag()`, and every other kind reads `zzab()`; either result is converted with
	 * `toInt()`.
	 */
	override fun zza(): Any? {
		return when (kind) {
			0 -> zzmz.zzag().toInt()
			else -> zzmz.zzab().toInt()
		}
	}

	/**
	 * Builds a ResidualFile from keys "a" (size), "b" (path) and "c" (name). A missing key turns
	 * into the text "null", so a missing or non-numeric "a" makes `toLong()` throw. For example,
	 * {"a":"1024","b":"/x/y","c":"y"} gives name "y", path "/x/y" and size 1024.
	 */
	override fun convert(raw: HashMap<String, Any?>): Any {
		val sizeText = raw["a"].toString()
		val path = raw["b"].toString()
		val name = raw["c"].toString()
		val file = ResidualFile()
		file.name = name
		file.path = path
		file.size = sizeText.toLong()
		return file
	}

	/**
	 * Returns "start-endDay" only when both range bounds are above 0; otherwise it returns the
	 * subtitle, or "" when that is null. Any throwable is swallowed, so the result is whatever
	 * text was set before the failure. For an end time on the 15th, the end part is "15", or "15日"
	 * when the Chinese language check passes.
	 */
	override fun formatStoryTime(data: ImageStory): String {
		var descText = ""
		try {
			val timeRange = data.betweenTime
			if (timeRange.first > 0 && timeRange.second > 0) {
				val startTime = TimeFormatter.formatRangeStart(timeRange.first)
				val endTime = timeRange.second
				val theFormatOnlyDay =
					if (LanguageUtils.isCN()) "d日" else "d"
				val application: Application = AppContextHolder.get()
				// A null locale fails the `!!` inside this try, so both a null and a thrown
				// exception fall back to English.
				val locale: Locale = try {
					LanguageUtils.getLocale(application)!!
				} catch (e: Exception) {
					Locale.ENGLISH
				}
				val endDay =
					SimpleDateFormat(theFormatOnlyDay, locale)
						.format(Date(endTime))
				descText = "${startTime}-${endDay}"
			} else {
				data.subTitle?.let {
					descText = it
				}
			}
		} catch (e: Throwable) {
			// ignore
		}
		return descText
	}

	companion object {

		/** The same as [checkArgument]: throws IllegalArgumentException when expression is false. */
		@JvmStatic
		fun ensureArgument(expression: Boolean) = checkArgument(expression)

		/**
		 * A null `errorMessage` becomes the literal text "null" through `toString()`. In contrast,
		 * `checkNotNull` and the two-argument `ensureNotNull` pass it on as null.
		 */
		fun checkArgument(errorMessage: String?, expression: Boolean) {
			if (!expression) {
				throw IllegalArgumentException(errorMessage.toString())
			}
		}

		fun checkArgument(expression: Boolean) {
			if (!expression) {
				throw IllegalArgumentException()
			}
		}

		fun requireArgument(expression: Boolean) {
			if (!expression) {
				throw IllegalArgumentException()
			}
		}

		fun requireArgument(errorMessage: String?, expression: Boolean) {
			if (!expression) {
				throw IllegalArgumentException(errorMessage.toString())
			}
		}

		fun checkElementIndex(index: Int, size: Int) {
			if (index < 0 || index >= size) {
				throw IndexOutOfBoundsException()
			}
		}

		fun checkPositionIndex(index: Int, size: Int) {
			if (index < 0 || index >= size) {
				throw IndexOutOfBoundsException()
			}
		}

		fun requireClass(clazz: Any) {
			clazz.javaClass
		}

		fun checkNotNull(t: Any?, errorMessage: String?) {
			if (t == null) {
				throw NullPointerException(errorMessage)
			}
		}

		fun checkState(errorMessage: String?, expression: Boolean) {
			if (!expression) {
				throw IllegalStateException(errorMessage.toString())
			}
		}

		fun checkState(expression: Boolean) {
			if (!expression) {
				throw IllegalStateException()
			}
		}

		fun ensureState(value: Boolean) {
			if (!value) throw IllegalStateException()
		}

		@JvmStatic
		fun checkStateNotNull(arg: Any?) {
			if (arg == null) {
				throw IllegalStateException()
			}
		}

		fun checkStateNotNull(arg: Any?, errorMessage: String?) {
			if (arg == null) {
				throw IllegalStateException(errorMessage.toString())
			}
		}

		fun ensureNotNull(value: Any?) {
			if (value == null) throw IllegalStateException()
		}

		fun ensureNotNull(value: Any?, errorMessage: String?) {
			if (value == null) throw IllegalStateException(errorMessage)
		}

		/**
		 * Appends `value` without throwing on a failing `toString()`. Primitive arrays go to their
		 * typed printers, and any other array recurses element by element through
		 * `objectArrayAppend`.
		 */
		fun appendValue(
			sbuf: StringBuilder,
			value: Any?,
			seenSet: HashMap<Any?, Any?>
		) {
			if (value == null) {
				sbuf.append("null")
				return
			}
			val clazz: Class<*> = value.javaClass
			if (!clazz.isArray) {
				try {
					sbuf.append(value.toString())
				} catch (t: Throwable) {
					Logger2.logError(
						"SLF4J: Failed toString() invocation on an object of type [" + clazz.name + "]", t
					)
					sbuf.append("[FAILED toString()]")
				}
			} else {
				if (value is BooleanArray) {
					booleanArrayAppend(sbuf, value)
				} else if (value is ByteArray) {
					byteArrayAppend(sbuf, value)
				} else if (value is CharArray) {
					charArrayAppend(sbuf, value)
				} else if (value is ShortArray) {
					shortArrayAppend(sbuf, value)
				} else if (value is IntArray) {
					intArrayAppend(sbuf, value)
				} else if (value is LongArray) {
					longArrayAppend(sbuf, value)
				} else if (value is FloatArray) {
					floatArrayAppend(sbuf, value)
				} else if (value is DoubleArray) {
					doubleArrayAppend(sbuf, value)
				} else {
					objectArrayAppend(sbuf, value as Array<*>, seenSet)
				}
			}
		}

		/**
		 * Each typed printer puts ", " only between elements, so an empty array gives "[]". For
		 * example, a CharArray of 'a' and 'b' gives "[a, b]".
		 */
		private fun booleanArrayAppend(sbuf: StringBuilder, array: BooleanArray) {
			sbuf.append('[')
			val len: Int = array.size
			for (i in 0 until len) {
				sbuf.append(array[i])
				if (i != len - 1) sbuf.append(", ")
			}
			sbuf.append(']')
		}

		private fun byteArrayAppend(sbuf: StringBuilder, array: ByteArray) {
			sbuf.append('[')
			val len: Int = array.size
			for (i in 0 until len) {
				sbuf.append(array[i])
				if (i != len - 1) sbuf.append(", ")
			}
			sbuf.append(']')
		}

		private fun charArrayAppend(sbuf: StringBuilder, array: CharArray) {
			sbuf.append('[')
			val len: Int = array.size
			for (i in 0 until len) {
				sbuf.append(array[i])
				if (i != len - 1) sbuf.append(", ")
			}
			sbuf.append(']')
		}

		private fun shortArrayAppend(sbuf: StringBuilder, array: ShortArray) {
			sbuf.append('[')
			val len: Int = array.size
			for (i in 0 until len) {
				sbuf.append(array[i])
				if (i != len - 1) sbuf.append(", ")
			}
			sbuf.append(']')
		}

		private fun intArrayAppend(sbuf: StringBuilder, array: IntArray) {
			sbuf.append('[')
			val len: Int = array.size
			for (i in 0 until len) {
				sbuf.append(array[i])
				if (i != len - 1) sbuf.append(", ")
			}
			sbuf.append(']')
		}

		private fun longArrayAppend(sbuf: StringBuilder, array: LongArray) {
			sbuf.append('[')
			val len: Int = array.size
			for (i in 0 until len) {
				sbuf.append(array[i])
				if (i != len - 1) sbuf.append(", ")
			}
			sbuf.append(']')
		}

		private fun floatArrayAppend(sbuf: StringBuilder, array: FloatArray) {
			sbuf.append('[')
			val len: Int = array.size
			for (i in 0 until len) {
				sbuf.append(array[i])
				if (i != len - 1) sbuf.append(", ")
			}
			sbuf.append(']')
		}

		private fun doubleArrayAppend(sbuf: StringBuilder, array: DoubleArray) {
			sbuf.append('[')
			val len: Int = array.size
			for (i in 0 until len) {
				sbuf.append(array[i])
				if (i != len - 1) sbuf.append(", ")
			}
			sbuf.append(']')
		}

		private fun objectArrayAppend(
			sbuf: StringBuilder,
			array: Array<*>,
			seenSet: HashMap<Any?, Any?>
		) {
			sbuf.append('[')
			// `seenSet` holds only the arrays on the current nesting path: each one is added
			// before its elements are printed and removed afterwards. An array that contains
			// itself, such as {1, self}, prints "[1, [...]]", while the same array appearing twice
			// as siblings prints in full both times.
			if (!seenSet.containsKey(array)) {
				seenSet[array] = null
				val len: Int = array.size
				for (i in 0 until len) {
					appendValue(sbuf, array[i], seenSet)
					if (i != len - 1) sbuf.append(", ")
				}
				seenSet.remove(array)
			} else {
				sbuf.append("...")
			}
			sbuf.append(']')
		}

		/** Counts files and folders below [fileRoot]; hidden files count only when [fullDepth] is set. */
		fun countFiles(fileRoot: DocumentFile, fullDepth: Boolean): Int {
			var count = 0
			// Directories are counted, and descended into, whatever their names. Only
			// non-directory names starting with "." depend on `fullDepth`. A null file name makes
			// `!!` throw. Example with `fullDepth` false: a ".cache" folder holding "a.txt" and
			// ".nomedia" counts 2.
			if (fileRoot.exists()) {
				for (file in fileRoot.listFiles()) {
					if (file.isDirectory) {
						count++
						count += countFiles(file, fullDepth)
					} else if (!file.name!!.startsWith(".") || fullDepth) {
						count++
					}
				}
			}
			return count
		}

		fun totalFileSize(fileRoot: DocumentFile, fullDepth: Boolean): Long {
			var result: Long = 0
			if (fileRoot.exists()) {
				for (file in fileRoot.listFiles()) {
					// `continue` skips a hidden file without adding anything. Directories always
					// recurse with the same `fullDepth`, even when their own names start with ".".
					result += if (file.isDirectory) totalFileSize(file, fullDepth) else if (!file.name!!.startsWith(".") || fullDepth) {
						file.length()
					} else {
						continue
					}
				}
			}
			return result
		}

		fun fileSize(fileRoot: DocumentFile, fullDepth: Boolean): Long {
			// A single non-directory returns its own length even if its name starts with ".".
			return if (fileRoot.isDirectory) totalFileSize(fileRoot, fullDepth)
			else fileRoot.length()
		}

		/**
		 * Parses [count] as an Int, returning 0 when it is not a number.
		 */
		fun tryParseToInt(count: CharSequence): Int {
			// Overflow also yields 0, for example "3000000000"; "12" gives 12 and "1.5" gives 0.
			return try {
				count.toString().toInt()
			} catch (e: Throwable) {
				0
			}
		}

		fun getBundleValue(bundle: Bundle, key: String, tClass: Class<*>, defResult: Any?): Any? {
			// A missing key and a key stored with a null value both return `defResult`. A subclass
			// passes the check, so `Number` accepts a Long. A primitive class such as `Long.TYPE`
			// never matches the boxed value and throws.
			val result = bundle[key] ?: return defResult
			if (!tClass.isAssignableFrom(result.javaClass)) {
				val originalClass = tClass.canonicalName
				val returnedClass = result.javaClass.canonicalName
				throw IllegalStateException(
					"Invalid conditional user property field type. '" + key + "' expected " +
							"[" + originalClass + "] but was [" + returnedClass + "]"
				)
			}
			return result
		}

		fun putValueInBundle(bundle: Bundle, any: Any?) {
			// Everything is stored under the key "value". Types other than Double and Long are
			// stored as text, so an Int 5 becomes "5". A null argument throws at `!!`.
			if (any is Double) {
				bundle.putDouble("value", any)
			} else if (any is Long) {
				bundle.putLong("value", any)
			} else {
				bundle.putString("value", any!!.toString())
			}
		}
	}
}
