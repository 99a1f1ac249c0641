/*
 * Gathers small helpers behind a few framework interfaces. An instance turns database rows into
 * ResidualInfo objects, gives Gson new insertion-ordered sets, hands out SLF4J loggers that
 * discard everything, and has empty release and clear steps. The companion holds the utilities:
 * five-bit field extraction, AES/CBC with an MD5-derived key, placeholder formatting that
 * tolerates failing toString calls, Gson parsing, index and range checks, clamping, and a list of
 * puzzle layouts for a number. The companion also caches the country code, which getCountryCode
 * fills once a lookup finds a non-empty code and then reuses.
 */
package app.support

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.callbacks.TaggedDispatcher
import codec.NameDecoder
import app.config.RemoteConfig as ConfigStore
import app.helpers.DebugLog
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import app.lifecycle.Releasable
import androidx.core.os.ConfigurationCompat
import org.slf4j.Logger as LogSink
import org.slf4j.ILoggerFactory as LoggerSource
import app.puzzle.EighteenPieceLayout
import app.puzzle.EightPieceLayout
import app.puzzle.ElevenPieceLayout
import app.puzzle.FifteenPieceLayout
import app.puzzle.FivePieceLayout
import app.puzzle.FourPieceLayout
import app.puzzle.FourteenPieceLayout
import app.puzzle.ManyPieceLayout
import app.puzzle.NinePieceLayout
import app.puzzle.NineteenPieceLayout
import app.puzzle.OnePieceLayout
import app.puzzle.SevenPieceLayout
import app.puzzle.SeventeenPieceLayout
import app.puzzle.SixPieceLayout
import app.puzzle.SixteenPieceLayout
import app.puzzle.TenPieceLayout
import app.puzzle.ThirteenPieceLayout
import app.puzzle.ThreePieceLayout
import app.puzzle.TwelvePieceLayout
import app.puzzle.TwentyPieceLayout
import app.puzzle.TwoPieceLayout
import app.text.TextJoin
import com.lanbetec.photo.puzzle.PuzzleLayout
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import org.jetbrains.anko.db.MapRowParser
import org.slf4j.helpers.NOPLogger
import java.io.IOException
import java.io.StringReader
import java.security.MessageDigest
import java.util.LinkedHashSet
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import phone.cleaner.cache.junk.residual.ResidualFile as ResidualInfo
// The obfuscated androidx.core.view.X_2 side (clear), declared nowhere and named by no caller, is left out; clear stays as a plain member.
open class StoryTaskState : HeartBeatConsumer, Releasable, ObjectConstructor<Any>, LoggerSource, MapRowParser<Any>  {

    /**
     * Every column is read through toString, so a missing key gives the text "null". That is kept
     * as is for path and name, but for the id parseLong then throws NumberFormatException, as it
     * does for any non-numeric id; an id of "42" becomes 42L.
     */
    override fun parseRow(columns: Map<String, Any?>): Any {
        val residual = ResidualInfo()

        // The residual row: a is its id, b the folder path, c the app name.
        val id: String  = columns.get("a").toString()
        val path: String  = columns.get("b").toString()
        val name : String  = columns.get("c").toString()

        residual.id  = java.lang.Long.parseLong(id)
        residual.name  = name
        residual.path  = path

        return residual
    }

    companion object {

         var instance: StoryTaskState? = null
        var countryCode: String? = null

        /**
         * Returns the five bits starting at bit offset, always in 0..31; for example, packed 200
         * and offset 2 give 200 shr 2 = 50, and 50 and 31 = 18.
         */
        fun extractBits(packed: Int, offset: Int): Int {
            val i5 = packed shr offset
            val mask = 31
            return i5 and mask
        }

        /**
         * Runs AES/CBC/PKCS5Padding over data, where mode is a Cipher constant such as
         * ENCRYPT_MODE or DECRYPT_MODE. The key is the 16-byte MD5 digest of the key string's
         * UTF-8 bytes, which makes it an AES-128 key. Any failure, including a null key or null
         * data, prints a stack trace and returns null instead of throwing.
         */
        fun aesCrypt(key: String?, mode: Int, data: ByteArray?): ByteArray? {
            try {
                var md: ByteArray? = null
                try {
                    val instance = MessageDigest.getInstance("MD5")
                    md = instance.digest(key?.toByteArray(Charsets.UTF_8))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val secretKey = SecretKeySpec(md, "AES")
                // The IV is the UTF-8 bytes of the decoded key from index 16 on; AES needs exactly
                // 16 of them. Any other length makes init throw, and a decoded key shorter than 16
                // characters makes substring throw; both end in null.
                val keyStr = NameDecoder.decode(key!!)!!
                val input = keyStr.substring(16).toByteArray(Charsets.UTF_8)
                val paramSpec = IvParameterSpec(input)

                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(mode, secretKey, paramSpec)
                return cipher.doFinal(data)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Replaces each %s in template with the next argument in order, and copies any other %
         * text literally. For example, ("%s of %s", 1) gives "1 of %s", and ("x %s", 1, 2) gives
         * "x 1 [2]".
         */
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Null becomes "null". A toString that throws is logged as a warning and replaced by a
            // marker naming the object's class, its identity hash and the exception class, so one
            // bad argument does not abort the formatting.
            for (i in values.indices) {
                val original = values[i]
                if (original == null) {
                    values[i] = "null"
                } else {
                    try {
                        values[i] = original.toString()
                    } catch (e: Exception) {
                        val objectName = original.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(original))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectName", e)
                        values[i] = TextJoin.builderOf("<", objectName, " threw ").append(e.javaClass.name).append(">").toString()
                    }
                }
            }
            val builder = StringBuilder(values.size * 16 + template.length)
            var argIndex = 0
            var start = 0
            while (argIndex < values.size) {
                val placeholder = template.indexOf("%s", start)
                if (placeholder == -1) {
                    break
                }
                builder.append(template, start, placeholder)
                builder.append(values[argIndex])
                start = placeholder + 2
                argIndex++
            }
            builder.append(template, start, template.length)
            // Arguments without a placeholder are appended in brackets
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (i in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[i])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Gson's Reader-based parse also throws JsonSyntaxException when text remains after the
         * first value. A null json throws as soon as the StringReader is created.
         */
        fun parseJson(json: String?): JsonElement = JsonParser.parseReader(StringReader(json))

        /**
         * Reads one value from the reader's current position and, unlike parseJson, does not
         * require the input to end after it.
         */
        fun parseLenient(jsonReader: JsonReader): JsonElement = JsonParser.parseReader(jsonReader)

        /**
         * Accepts 0..size inclusive, so an index equal to size passes; for example, (3, 3) passes
         * and (4, 3) throws.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw  IndexOutOfBoundsException(TaggedDispatcher.joinWithInts(index, size, "index: ",    ", size: "))
            }
        }

        /**
         * Accepts 0 until size, so an index equal to size throws and a size of 0 rejects every
         * index; for example, (2, 3) passes and (3, 3) throws.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw  IndexOutOfBoundsException(TaggedDispatcher.joinWithInts(index, size, "index: ",    ", size: "))
            }
        }

        /**
         * Bounds are checked before order, so (2, 5, 4) throws IndexOutOfBoundsException while (3,
         * 2, 4) throws IllegalArgumentException; start equal to end passes as an empty range.
         */
        fun checkRangeIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end > size) {
                throw  IndexOutOfBoundsException(TaggedDispatcher.builderWithInts(start, "fromIndex: ", end, ", toIndex: ",    ", size: ").toString() + size)
            }
            if (start > end) {
                throw  IllegalArgumentException(TaggedDispatcher.joinWithInts(start, end, "fromIndex: ", " > toIndex: "))
            }
        }

        /**
         * The bounds are tested in order, so when min is above max, a value below min returns min;
         * for example, (7, 0, 5) gives 5 and (-2, 0, 5) gives 0.
         */
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Tries each source in turn: the "myself_country_code" ConfigStore value, then the SIM
         * country, then the first locale of the system configuration, then the default Locale. The
         * first non-empty code is cached and returned upper-cased, so a SIM value "us" becomes
         * "US". If every source is empty, the cache stays empty, "" is returned and the next call
         * runs the whole chain again.
         */
        fun getCountryCode(context: Context?): String {
            var countryCode: String? = ""
            if (TextUtils.isEmpty(Companion.countryCode)) {
                var firebase_countryCode = ConfigStore.getString("myself_country_code", "")
                if (TextUtils.isEmpty(firebase_countryCode)) {
                    firebase_countryCode = ""
                }
                if (!TextUtils.isEmpty(firebase_countryCode)) {
                    DebugLog.logWarning("firebase countryCode: $firebase_countryCode")
                    countryCode = firebase_countryCode
                } else {
                    var sim_countryCode: String? = ""
                    try {
                        // A null context or a missing telephony service skips the SIM step; any
                        // exception during the lookup is printed and treated as an empty code.
                        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                        if (telephonyManager != null) {
                            sim_countryCode = telephonyManager.getSimCountryIso()
                            if (TextUtils.isEmpty(sim_countryCode)) {
                                sim_countryCode = ""
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sim_countryCode = ""
                    }
                    if (!TextUtils.isEmpty(sim_countryCode)) {
                        DebugLog.logWarning("sim countryCode: $sim_countryCode")
                        countryCode = sim_countryCode
                    } else {
                        try {
                            // Resources.getSystem() carries the system-wide configuration, so this
                            // step does not see the app's own resources; the default Locale is
                            // read only if this step finds no country.
                            val localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration())
                            if (localeList.size() > 0) {
                                val country = localeList.get(0)!!.getCountry()
                                if (!TextUtils.isEmpty(country)) {
                                    countryCode = country
                                }
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                        DebugLog.logWarning("device locale countryCode: $countryCode")
                        if (TextUtils.isEmpty(countryCode)) {
                            val locale2 = Locale.getDefault()
                            if (null != locale2) {
                                val country2 = locale2.getCountry()
                                countryCode = if (!TextUtils.isEmpty(country2)) country2 else ""
                            } else {
                                countryCode = ""
                            }
                        }
                    }
                }
                Companion.countryCode = countryCode
            }
            DebugLog.logWarning("getCountryCode: " + Companion.countryCode)
            if (!TextUtils.isEmpty(Companion.countryCode)) {
                return Companion.countryCode!!.uppercase(Locale.getDefault())
            }
            return ""
        }

        /**
         * For 1, 2 and 3, builds 6, 6 and 8 direct instances. For 4 to 20, builds layoutCount
         * instances of the matching class by reflection. Any other value gives two ManyPieceLayout
         * entries that also receive the number. Indices run from 0 upward, so 4 yields
         * FourPieceLayout(0) through FourPieceLayout(14).
         */
        fun createLayoutItems(layoutOrientation: Int): ArrayList<Any?> {
            var i: Int
            val list = ArrayList<Any?>()
            // Number of variants created by reflection for the selected class
            var layoutCount = 9

            val cls: Class<out PuzzleLayout>?
            when (layoutOrientation) {
                1 -> {
                    i = 0
                    while (i < 6) {
                        list.add(OnePieceLayout(i))
                        i++
                    }
                    cls = null
                }
                2 -> {
                    i = 0
                    while (i < 6) {
                        list.add(TwoPieceLayout(i))
                        i++
                    }
                    cls = null
                }
                3 -> {
                    i = 0
                    while (i < 8) {
                        list.add(ThreePieceLayout(i))
                        i++
                    }
                    cls = null
                }
                4 -> {
                    cls = FourPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 15
                }
                5 -> {
                    cls = FivePieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 18
                }
                6 -> {
                    cls = SixPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 16
                }
                7 -> {
                    cls = SevenPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 13
                }
                8 -> {
                    cls = EightPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 21
                }
                9 -> {
                    cls = NinePieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 17
                }
                10 -> {
                    cls = TenPieceLayout::class.java as Class<out PuzzleLayout>
                }
                11 -> {
                    cls = ElevenPieceLayout::class.java as Class<out PuzzleLayout>
                }
                12 -> {
                    cls = TwelvePieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 7
                }
                13 -> {
                    cls = ThirteenPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 8
                }
                14 -> {
                    cls = FourteenPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 10
                }
                15 -> {
                    cls = FifteenPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 5
                }
                16 -> {
                    cls = SixteenPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 7
                }
                17 -> {
                    cls = SeventeenPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 7
                }
                18 -> {
                    cls = EighteenPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 8
                }
                19 -> {
                    cls = NineteenPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 5
                }
                20 -> {
                    cls = TwentyPieceLayout::class.java as Class<out PuzzleLayout>
                    layoutCount = 5
                }
                else -> {
                    list.add(ManyPieceLayout(0, layoutOrientation))
                    list.add(ManyPieceLayout(1, layoutOrientation))
                    cls = null
                }
            }
            // Each class must have a constructor taking one Int index. If the lookup or creation
            // throws, the layouts built so far are returned, so the list can be shorter than
            // layoutCount.
            if (cls != null) {
                var i2 = 0
                while (i2 < layoutCount) {
                    try {
                        val constructor = cls.getConstructor(Integer.TYPE)
                        list.add(constructor.newInstance(i2) as PuzzleLayout?)
                        i2++
                    } catch (e2: Exception) {
                        return list
                    }
                }
            }
            return list
        }
    }

    /**
     * Nothing is held here, so release has no work to do; clear below is empty as well.
     */
    override fun release() {
    }

    fun clear() {
    }

    /**
     * Every name, including null, gets the same shared no-op logger, so anything logged through
     * this factory is dropped.
     */
    override fun getLogger(name: String?): LogSink {
        return NOPLogger.NOP_LOGGER
    }

    /**
     * Gives Gson a new, empty LinkedHashSet on each call, so the deserialized elements keep their
     * input order and equal elements collapse into one.
     */
    override fun construct(): Any {
        val set = LinkedHashSet<Any?>()
        return set
    }

}
