/*
 * A grab bag of static helpers in the companion, plus an open class that implements several
 * adapter interfaces with fixed or minimal behaviour. The helpers cover argument checks that throw
 * IllegalArgumentException or NullPointerException, and date formatting with a new
 * SimpleDateFormat in the default time zone. They also escape protobuf ByteStrings, read the clock
 * value from an MPEG transport stream packet, and bump counters in the preferences returned by
 * MediaDatabase.getInstance. The column lookups form one chain: getColumnIndexStrict and
 * getColumnIndexOrThrow call getColumnIndex, which tries findColumnIndex with the plain and the
 * backtick-quoted name before a prefix match on old API levels.
 */
package app.dispatch3

import output.AppDataProvider
import output.Cell
import output.ConfigListener
import output.DefaultCell
import androidx.sqlite.SQLiteStatement
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.datastore.preferences.protobuf.ByteString
import app.callbacks.CallbackDispatcher
import app.deferred.MediaDatabase
import app.events.AppPreferences
import app.stats.AppSession
import appcontext.AppContextHolder
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photoeditor.view.ViewMarker
import com.google.gson.internal.ObjectConstructor
import converter.ValueConverter
import app.helper.MapConverter
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.media.helpers2.DateSectionHelper
import locales.RegionalLocales
import logging.Logger2
import np.NPFog
import androidx.media3.common.util.ParsableByteArray as PacketBuffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import androidx.appcompat.content.res.AppCompatResources
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

open class AppUtils : AppDataProvider, ObjectConstructor<Any>, ViewMarker, ValueConverter, MapConverter {

    companion object {
        /**
         * Volatile, so a value written on one thread is seen by readers on other threads; nothing
         * in this file reads or writes it.
         */
        @JvmField
        @Volatile
        var cachedValue: Boolean? = null

        @JvmField
        var instance: AppUtils? = null

        /** The BCP 47 tag of the context's first locale ("zh-CN", "pt-BR"), null when it has none. */
        @JvmStatic
        fun getLocaleCode(context: Context): String? =
            context.resources.configuration.locales.takeIf { !it.isEmpty }?.get(0)?.toLanguageTag()

        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? {
            return AppCompatResources.getDrawable(context, id)
        }
        /**
         * Kotlin's asList wraps the array instead of copying it, so writes through the list change
         * the array and the list size is fixed.
         */
        @JvmStatic
        fun <T> asList(array: Array<T>): List<T> {
            return array.asList()
        }
        /**
         * Decides only from the current display metrics, so the answer reflects the display's
         * shape in its current orientation, not a hardware hinge state.
         */
        @JvmStatic
        fun isFoldableDevice(activity: ActivityBase): Boolean {
            val activityWeakRef = WeakReference(activity)
            val currentActivity = activityWeakRef.get() ?: return false

            Logger2.log("judgeFoldableDevice activity = $activity")
            val displayMetrics = currentActivity.resources.displayMetrics
            val screenWidthPixels = displayMetrics.widthPixels
            val screenHeightPixels = displayMetrics.heightPixels

            // Examples: 1800x2000 gives 0.9 and counts as open; 1080x2400 gives 0.45 and does not;
            // a phone turned to landscape, 2400x1080, gives about 2.22 and also returns true.
            val isFoldOpen = if (screenHeightPixels != 0) {
                // 宽高比大于 0.8 视为展开状态
                (screenWidthPixels.toFloat() / screenHeightPixels) > 0.8f
            } else {
                false
            }

            // Computed again only for the log line; with a zero height the float division yields
            // Infinity or NaN instead of throwing.
            val aspectRatio = screenWidthPixels.toFloat() / screenHeightPixels
            Logger2.log("屏幕尺寸: ${screenWidthPixels}x${screenHeightPixels}, 宽高比: $aspectRatio, 折叠屏展开状态: $isFoldOpen")
            return isFoldOpen
        }

        // Reads the 33-bit clock value from the packet's optional header field,
        // or returns -9223372036854775807 when it is absent
        @JvmStatic
        fun readPacketTimestamp(packet: PacketBuffer, startOfPacket: Int, pid: Int): Long {
            // The five-byte minimum covers the four-byte header plus the adaptation field length
            // byte read below.
            packet.setPosition(startOfPacket)
            if (packet.bytesLeft() < 5) {
                // -9223372036854775807 is Long.MIN_VALUE + 1, the value media3 uses as
                // C.TIME_UNSET.
                return -9223372036854775807L
            }
            // readInt consumes the four-byte transport stream header: sync byte, then the error,
            // start and priority bits, the PID, and the scrambling, adaptation field and
            // continuity bits.
            val header = packet.readInt()
            // Bit 0x800000 is the transport error indicator, so a damaged packet yields no value.
            if ((header and 0x800000) != 0) {
                return -9223372036854775807L
            }
            // Bits 0x1fff00 hold the 13-bit PID, and packets of other streams are rejected; e.g.
            // header 0x47010010 gives 0x010000 shr 8 = 256.
            if ((header and 0x1fff00) shr 8 != pid) {
                return -9223372036854775807L
            }
            // Needs the adaptation field flag 0x20, an adaptation field length of at least 7,
            // seven bytes left, and the PCR flag 0x10 in the flags byte; the && chain stops
            // reading at the first failed test, so where the buffer position ends depends on how
            // far it got.
            if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 &&
                (packet.readUnsignedByte() and 0x10) == 16
            ) {
                val bytes = ByteArray(6)
                packet.readBytes(bytes, 0, 6)
                // Builds the 33-bit PCR base from bytes 0 to 3 shifted left by one plus the top
                // bit of byte 4, and drops the 9-bit extension; e.g. bytes 00 00 00 01 80 give (1
                // shl 1) or 1 = 3.
                return ((bytes[0].toLong() and 0xffL) shl 25) or ((bytes[1].toLong() and 0xffL) shl 17) or
                        ((bytes[2].toLong() and 0xffL) shl 9) or ((bytes[3].toLong() and 0xffL) shl 1) or
                        ((bytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        /**
         * Clears the half-open range from until to, and from >= to does nothing; a bad index
         * throws ArrayIndexOutOfBoundsException with the earlier slots already cleared.
         */
        @JvmStatic
        fun <E> Array<E?>.fillWithNull(from: Int, to: Int) {
            for (i in from until to) {
                this[i] = null
            }
        }
        @JvmStatic
        fun logEvent(content: String) {
            AppSession.reset()
        }
        @JvmStatic
        fun logMessage(content: String) {
            AppSession.reset()
        }
        /**
         * English month name with no space after the comma, in the default time zone; a new
         * formatter per call means no SimpleDateFormat instance is shared between threads.
         */
        @JvmStatic
        fun formatLongDate(timestamp: Long): String {
            val date = Date(timestamp)
            val format = SimpleDateFormat("MMMM d,yyyy", Locale.ENGLISH)
            return format.format(date)
        }
        /**
         * Compares array[offset until offset+length] with other element by element using equals;
         * the size check runs first, so length 2 against a three-element list returns false before
         * any array index is read.
         */
        @JvmStatic
        fun rangeEquals(array: Array<out Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            if (length != other.size) {
                return false
            }
            for (i in 0 until length) {
                if (array[offset + i] != other[i]) {
                    return false
                }
            }
            return true
        }
        /**
         * Gives the text a list's toString would give for the slice, e.g. "a" and null give "[a,
         * null]"; an element that is the collection itself prints as "(this Collection)" so it
         * cannot recurse, and 2 + 3 * length is only the starting capacity.
         */
        @JvmStatic
        fun arrayToString(
            array: Array<out Any?>,
            offset: Int,
            length: Int,
            collection: Collection<*>
        ): String {
            val result = StringBuilder(2 + 3 * length)
            result.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    result.append(", ")
                }
                val value = array[offset + i]
                result.append(if (value === collection) "(this Collection)" else value)
            }
            result.append("]")
            return result.toString()
        }

        /**
         * Adds one to ask_can_show_main_num only while ask_showed is false and
         * MediaDatabase.isReady holds; the new value is stored through CallbackDispatcher.putLong
         * rather than prefs.edit.
         */
        @JvmStatic
        fun incrementAskMainCount(context: Context) {
            val config: AppConfig = MediaDatabase.getInstance(context)
            if (!config.prefs.getBoolean("ask_showed", false) && MediaDatabase.isReady(context)) {
                val askCount: Long = config.prefs.getLong("ask_can_show_main_num", 0)
                CallbackDispatcher.putLong(config, "ask_can_show_main_num", askCount + 1)
            }
        }
        @JvmStatic
        fun incrementAskTriggerCount(context: Context) {
            val config: AppPreferences = MediaDatabase.getInstance(context)
            if (!config.prefs.getBoolean("ask_showed", false)) {
                val askTriggerTimes: Int = config.prefs.getInt("ask_show_trigger_num", 0)
                // Capped at 20: a stored 19 becomes 20 and a stored 20 stays 20, so once the cap
                // is reached each call rewrites the same value.
                val askShowTriggerNum = if (askTriggerTimes < 20) askTriggerTimes + 1 else askTriggerTimes
                config.prefs.edit().putInt("ask_show_trigger_num", askShowTriggerNum).apply()
            }
        }
        @JvmStatic
        fun checkArgument(errorMessage: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }
        @JvmStatic
        fun requireArgument(value: Boolean) {
            if (!value) {
                throw IllegalArgumentException()
            }
        }
        @JvmStatic
        fun requireNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }
        /**
         * Only null throws; errorMessage may itself be null, which gives an exception without a
         * message.
         */
        @JvmStatic
        fun requireNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }
        /**
         * Gives just the language unless it equals the language of RegionalLocales.secondary or
         * primary, then appends an underscore and the country; e.g. with a Portuguese primary,
         * pt_PT gives "pt_PT", French gives "fr", and a locale with no country gives "pt_". Both
         * values are cast to Locale, so any other type throws ClassCastException.
         */
        @JvmStatic
        val Locale.code: String
            get() = if (language != (RegionalLocales.secondary.value as Locale).language &&
                language != (RegionalLocales.primary.value as Locale).language
            ) {
                language
            } else {
                "${language}_${country}"
            }
        /**
         * Tries the exact name, then the name in backticks, then, on API 25 or lower only, the
         * first column ending in "." plus the name, either bare or inside backticks; returns -1
         * when nothing matches.
         */
        @JvmStatic
        fun SQLiteStatement.getColumnIndex(name: String): Int {
            var index = findColumnIndex(name)
            if (index >= 0) return index

            index = findColumnIndex("`${name}`")
            if (index >= 0) return index

            // On API 25 and below, also match column names qualified with a prefix
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                val columnCount = getColumnCount()
                val suffix = ".$name"
                val suffix2 = ".$name`"

                for (i in 0 until columnCount) {
                    val columnName = getColumnName(i)
                    // The length test needs at least one character before the dot: for name "id",
                    // "t.id" and "`t.id`" match, while ".id" does not.
                    if (columnName.length >= name.length + 2 &&
                        (columnName.endsWith(suffix) ||
                                (columnName.startsWith("`") && columnName.endsWith(suffix2)))
                    ) {
                        return i
                    }
                }
            }
            return -1
        }
        /**
         * Linear, case-sensitive scan, so duplicate column names resolve to the lowest index.
         */
        @JvmStatic
        fun SQLiteStatement.findColumnIndex(name: String): Int {
            // Room's column-mapping wrapper (private to Room) names its mapped columns through
            // getColumnName, so the search below finds them too.
            val cols = getColumnCount()
            for (i in 0 until cols) {
                if (name == getColumnName(i)) {
                    return i
                }
            }
            return -1
        }
        /**
         * Orders null before any value: (null, 3) gives -1, (3, null) gives 1, and two nulls or
         * the same reference give 0 without calling compareTo.
         */
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
            return if (a === b) {
                0
            } else if (a == null) {
                -1
            } else if (b == null) {
                1
            } else {
                a.compareTo(b)
            }
        }
        @JvmStatic
        fun logDebug(content: String) {
            AppSession.reset()
        }
        /**
         * Escapes bytes in the style of C string literals: named escapes for the listed control
         * characters, a backslash before the backslash and both quote characters, printable ASCII
         * unchanged, and three octal digits for everything else.
         */
        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                // byteAt returns a signed Byte, so bytes 0x80 to 0xFF arrive here as -128 to -1
                // and end in the octal branch.
                val b: Int = input.byteAt(i).toInt()
                when (b) {
                    0x7 -> builder.append("\\a")
                    0x8 -> builder.append("\\b")
                    0xC -> builder.append("\\f")
                    0xA -> builder.append("\\n")
                    0xD -> builder.append("\\r")
                    0x9 -> builder.append("\\t")
                    0xB -> builder.append("\\v")
                    '\\'.code -> builder.append("\\\\")
                    '\''.code -> builder.append("\\\'")
                    '\"'.code -> builder.append("\\\"")
                    else -> {
                        if (b in 0x20..0x7e) {
                            builder.append(b.toChar())
                        } else {
                            // Octal byte
                            builder.append('\\')
                            // The masks keep only the low eight bits of the sign-extended value:
                            // -1 (0xFF) yields digits 3, 7, 7 for "\377", and 0x7F, outside the
                            // printable range, yields "\177".
                            builder.append(((b ushr 6) and 0x3).plus('0'.code).toChar())
                            builder.append(((b ushr 3) and 0x7).plus('0'.code).toChar())
                            builder.append(((b ushr 0) and 0x7).plus('0'.code).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }
        @JvmStatic
        fun formatDateTime(timestamp: Long): String {
            val date = Date(timestamp)
            // 24-hour pattern with CJK year, month and day markers, in the default locale and time
            // zone.
            val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
            return sdf.format(date)
        }
        @JvmStatic
        fun formatDateWithPattern(timeInMillis: Long, pattern: String): String {
            // A pattern with invalid letters throws IllegalArgumentException from the
            // SimpleDateFormat constructor.
            return SimpleDateFormat(pattern, Locale.ENGLISH).format(
                Date(timeInMillis)
            )
        }
        @JvmStatic
        fun Executor.toDispatcher(): CoroutineDispatcher {
            return asCoroutineDispatcher()
        }

        @JvmStatic
        fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
            return stmt.getColumnIndex(name)
        }
        @JvmStatic
        fun getColumnIndexStrict(stmt: SQLiteStatement, name: String): Int {
            // Same lookup as getColumnIndex, but instead of returning -1 on a miss it throws
            // IllegalArgumentException listing every column name in column order.
            val index = stmt.getColumnIndex(name)
            if (index >= 0) return index

            // 如果找不到列，提供更详细的错误信息
            val availableColumns = (0 until stmt.getColumnCount()).map { stmt.getColumnName(it) }
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [${availableColumns.joinToString(", ")}]")
        }
        @JvmStatic
        fun formatRelativeDate(context: Context, timestamp: Long): String {
            // Formatting and parsing back cuts both instants to midnight in the default time zone,
            // so diff is a whole number of days apart from daylight-saving shifts, which the
            // rounding absorbs (23 or 25 hours round to 1).
            val sdf = SimpleDateFormat("yyyy-MM-dd")

            val timestampDate = sdf.parse(sdf.format(timestamp))
            val currentDate = sdf.parse(sdf.format(Date()))

            val diff = currentDate!!.time - timestampDate!!.time
            val days = Math.round(diff.toDouble() / (1000 * 60 * 60 * 24))

            // Zero days picks the first string resource and one day the second; two or more days,
            // and future timestamps whose day count is negative, go to
            // DateSectionHelper.formatTimestamp with the timestamp as text.
            when {
                days in 0..<1 -> {
                    return context.getString(NPFog.d(2126241180))
                }
                days == 1L -> {
                    return context.getString(NPFog.d(2126241469))
                }
                else -> {
                    return DateSectionHelper.formatTimestamp(context, timestamp.toString(), true)
                }
            }
        }
    }

    fun isDisabled(): Boolean {
        val value: Boolean = false
        return !value.equals(null) && !value.equals(null) && !value.equals(null)
    }

    override fun finish() {
    }

    /**
     * Ignores both arguments and returns a new DefaultCell on each call.
     */
    override fun createCell(position: Int, defaultReturn: Int): Cell {
        return DefaultCell()
    }

    /**
     * Parses the string form of key "a" as a Long; a missing key or a null value becomes "null"
     * and, like any other non-numeric text, throws NumberFormatException.
     */
    override fun convert(obj: HashMap<String, Any?>): Any {
        val value: Any? = obj["a"]
        val startTime: Any = value.toString().toLong()
        return startTime
    }
    override fun formatYear(story: ImageStory): String {
        // The first element of getBetweenTime is used when it is positive; otherwise matchDate is
        // used, read as epoch milliseconds.
        val time = story.getBetweenTime().let { betweenTime ->
            if (betweenTime.first > 0) betweenTime.first else story.matchDate
        }
        val dateFormat = if (LanguageUtils.isCN()) "yyyy年" else "yyyy"
        val application = AppContextHolder.get()
        // Any exception from getLocale, including the NullPointerException raised by !! when it
        // returns null, falls back to English.
        val locale: Locale = try {
            LanguageUtils.getLocale(application)!!
        } catch (e: Exception) {
            Locale.ENGLISH
        }
        return SimpleDateFormat(dateFormat, locale).format(Date(time))
    }
    /**
     * For Gson's ObjectConstructor, each call returns a new empty ArrayDeque, so no instance is
     * shared between results.
     */
    override fun construct(): Any {
        return ArrayDeque<Any>()
    }
    override fun setConfigListener(listener: ConfigListener) {
    }
}
