/*
 * Gathers unrelated static helpers on the companion object of a class that also acts as an object
 * constructor. The helpers share no state apart from the nullable instance fields, which
 * getInstance fills on first use. collectPage maps a bundle name to a page type and tag and passes
 * them to findPageEntry. getCountryCode takes the first non-empty value from a config entry, the
 * SIM, the system locale and the default locale, in that order. The other helpers cover equality
 * and argument checks, joining, binary header parsing, color formatting and crash-reporter
 * logging.
 */
package app.util2

import of.Callback
import checks.OffsetFactory
import config.ConfigStore
import crash.CrashReporter
import pages.PageEntry
import placement.PageTypes
import requests.PersistentEventUrlBuilder
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.gson.internal.ObjectConstructor
import com.moloco.sdk.internal.A_2
import com.moloco.sdk.internal.B_2
import com.moloco.sdk.internal.h_2
import com.moloco.sdk.internal.i_2
import com.moloco.sdk.internal.publisher.z_2
import com.moloco.sdk.internal.services.r
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.TreeSet

class JunkScanner : InitializationStatus, ObjectConstructor<Any> {
    /**
     * Each call returns a new, empty TreeSet, so callers never share a collection.
     */
    override fun construct(): Any = TreeSet<Any>()

    companion object {
        // Builds a z_2 from the caller's arguments and two values read from Lazy holders. Reading
        // each holder's value initializes it on the first call. The recorder is passed as given
        // and also wrapped in a client_metrics_data a_2.
        @JvmStatic
        fun newAdShowController(
            callback: AdShowListener?, tracker: r,
            eventBuilder: com.moloco.sdk.internal.services.events.a_2, backendMetrics: Callback?,
            resourceMetrics: Callback?, adFormat: AdFormatType,
            recorder: com.moloco.sdk.acm.recorder.a_2,
            persistentEventUrlBuilder: PersistentEventUrlBuilder?, defaultsMask: Int
        ): z_2 =
            z_2(callback, tracker, eventBuilder, backendMetrics, resourceMetrics,
                (B_2.a as Lazy<*>).value as A_2, (i_2.a as Lazy<*>).value as h_2, adFormat, recorder,
                com.moloco.sdk.internal.client_metrics_data.a_2(recorder),
                // bit 0x400 of the mask selects the default, which is no builder
                if ((defaultsMask and 0x400) != 0) null else persistentEventUrlBuilder)

        // Identity is checked first, so two nulls are equal. A null a with a non-null b gives
        // false without calling equals.
        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?): Boolean =
            if (a === b) true else a?.equals(b) ?: false

        @JvmStatic
        fun equalInts(a: Int, b: Int) = a == b

        // Creates the instance on the first call and returns that same object afterwards.
        // Assigning null to the public instance field makes the next call create a new one.
        @JvmStatic
        fun getInstance(): JunkScanner {
            if (instance == null) {
                instance = JunkScanner()
            }
            return instance!!
        }

        @JvmField
        var instance: JunkScanner? = null
        @JvmField
        var defaultInstance: JunkScanner? = null
        @JvmField
        var fallbackInstance: JunkScanner? = null

        // Returns normally only for a non-null throwable that is neither a RuntimeException nor an
        // Error. A null argument also reaches the throw.
        @JvmStatic
        fun checkCheckedException(t: Throwable?) {
            if (t != null && t !is RuntimeException && t !is Error) return
            throw IllegalArgumentException("Not a checked exception: $t")
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, message: String?) {
            if (obj == null) throw NullPointerException(message)
        }

        // Keeps the low 16 bits of the value as a char, then checks that the char code equals the
        // original. For example, 65 gives 'A' and passes the check, while 65536 gives code 0, so
        // false is passed with the "Out of range" message.
        @JvmStatic
        fun longToChar(value: Long): Char {
            val tmp = value.toInt().toChar()
            OffsetFactory.checkArgument(value, "Out of range: %s", tmp.code.toLong() == value)
            return tmp
        }

        @JvmStatic
        fun joinWithSeparator(separator: String, tokens: List<*>): String {
            return buildString {
                var j = 0
                for (i in tokens.indices) {
                    val token: Any? = tokens[i]
                    // j counts the tokens handled so far, so a separator goes before every token
                    // except the first. For example, [a, null, 3] joined with "," gives
                    // "a,null,3", and an empty list gives "".
                    ++j
                    if (j > 1) {
                        this.append(separator)
                    }
                    if (token == null || token is CharSequence) {
                        // A null token is appended as a null CharSequence, which StringBuilder
                        // writes as "null".
                        this.append(token as CharSequence?)
                    } else if (token is Char) {
                        this.append(token)
                    } else {
                        this.append(token.toString())
                    }
                }
            }
        }

        // Returns the first entry, in list order, whose type matches. An empty tag matches only
        // entries with an empty tag. A non-empty tag matches the same tag, or an entry whose tag
        // is "n". An empty tag on one side with a non-empty tag on the other never matches.
        @JvmStatic
        fun findPageEntry(type: String, tag: String?, entries: ArrayList<PageEntry>): PageEntry? {
            for (entry in entries) {
                if (entry.type.equals(type)) {
                    if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(entry.tag)) return entry
                    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(entry.tag) && (tag == entry.tag || "n" == entry.tag)) return entry
                }
            }
            return null
        }

        @JvmStatic
        fun collectPage(bundleName: String, source: ArrayList<PageEntry>, dest: ArrayList<PageEntry>) {
            // The exact names are tested before the prefixes. The prefix branches pass the whole
            // bundle name as the tag. An unknown name, or a lookup that finds nothing, leaves dest
            // unchanged. Repeated calls can add the same entry again.
            when {
                bundleName == "pg-b" -> findPageEntry(PageTypes.TYPE_B, "r", source)
                bundleName == "pg-n" -> findPageEntry(
                    PageTypes.TYPE_N,
                    "r",
                    source
                )

                bundleName.startsWith("pg-nb-") -> findPageEntry(
                    PageTypes.TYPE_N,
                    bundleName,
                    source
                )

                bundleName.startsWith("pg-b-") -> findPageEntry(
                    PageTypes.TYPE_B,
                    bundleName,
                    source
                )

                else -> null
            }?.let { dest.add(it) }
        }

        // The header must have at least 12 bytes, or the index reads throw. Example: bytes 10 and
        // 11 of 0x38 and 0x01 give 312, and 312 * 1e9 / 48000 = 6,500,000.
        @JvmStatic
        fun buildSampleBuffers(header: ByteArray): ArrayList<Any> {
            // 16-bit little-endian value at offset 10, converted from 48 kHz samples to nanoseconds
            val nanoseconds =
                (((header[11].toInt() and 255) shl 8) or (header[10].toInt() and 255)) * 1_000_000_000L / 48_000L
            // The list holds the header array itself, followed by two 8-byte native-order long
            // encodings.
            val buffers = ArrayList<Any>(3)
            buffers.add(header)
            buffers.add(
                ByteBuffer.allocate(8).order(
                    ByteOrder.nativeOrder()).putLong(
                    nanoseconds)
                    .array())
            buffers.add(
                ByteBuffer.allocate(8).order(
                    ByteOrder.nativeOrder()).putLong(80_000_000L)
                    .array())
            return buffers
        }

        // Example: tocByte 0xFC gives frameCode 0, so 1 frame. Its config is 31 and configLow is
        // 3, so the duration is 2500 shl 3 = 20000. With tocByte 0x03 and countByte 0x05, there
        // are 5 frames and config 0 gives 10000, for a result of 50000.
        @JvmStatic
        fun computeDuration(tocByte: Byte, countByte: Byte): Long {
            // frame count taken from the low two bits of the first byte, times the per-frame duration
            val toc = tocByte.toInt() and 0xFF
            val frameCode = tocByte.toInt() and 3
            val frames = when (frameCode) {
                0 -> 1
                1, 2 -> 2
                else -> countByte.toInt() and 0x3F
            }
            // Masking toc with 0xFF keeps config in the range 0..31, so a negative byte cannot
            // give a negative shift count.
            val config = toc shr 3
            val configLow = config and 3
            val frameDuration = if (config >= 16) {
                2500 shl configLow
            } else if (config >= 12) {
                // For config 12 to 15, only the lowest bit matters. For example, 13 gives 20000.
                10000 shl (config and 1)
            } else if (configLow == 3) {
                60000
            } else {
                10000 shl configLow
            }
            return frames.toLong() * frameDuration
        }

        // Alpha is scaled to the range 0..1 and shown with three decimals. Locale.US keeps the
        // decimal point a dot. Example: 0x80FF0000 gives "rgba(255,0,0,0.502)".
        @JvmStatic
        fun colorToRgba(color: Int): String {
            val args = arrayOf<Any>(
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0)
            return String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)", *args)
        }

        // Each source is used only if the ones before it gave an empty result. An exception in the
        // SIM or system-locale step counts as empty. The log line names the source used. The
        // result is uppercased with the default locale, so SIM "us" becomes "US". If every source
        // is empty, the result is "".
        @JvmStatic
        fun getCountryCode(context: Context): String {
            var s: String? = ConfigStore.getString("ad_country_code", "")
            if (TextUtils.isEmpty(s)) s = ""
            if (!TextUtils.isEmpty(s)) {
                Log.e("country_code", "$s, firebase")
            } else {
                try {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE)
                    if (tm != null) {
                        s = (tm as TelephonyManager).getSimCountryIso()
                        if (TextUtils.isEmpty(s)) s = ""
                    } else {
                        s = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    s = ""
                }
                if (!TextUtils.isEmpty(s)) {
                    Log.e("country_code", "$s, sim")
                } else {
                    try {
                        val locales = Resources.getSystem().getConfiguration().getLocales()
                        // Only the first system locale is checked, and an empty locale list counts
                        // as empty.
                        s = if (0 < locales.size()) locales.get(0).getCountry() else ""
                        if (TextUtils.isEmpty(s)) s = ""
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        s = ""
                    }
                    if (!TextUtils.isEmpty(s)) {
                        Log.e("country_code", "$s, sysLocal")
                    } else {
                        val locale = Locale.getDefault()
                        s = locale?.getCountry()
                        if (TextUtils.isEmpty(s)) s = ""
                        Log.e("country_code", "$s, local")
                    }
                }
            }
            return if (!TextUtils.isEmpty(s)) s!!.uppercase(Locale.getDefault()) else ""
        }

        @JvmStatic
        fun logMessage(msg: String?) {
            try {
                if (!TextUtils.isEmpty(msg)) CrashReporter.getInstance().log(msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun logException(e: Throwable?) {
            try {
                // A null argument fails at the !!, and the catch prints that failure, so nothing
                // is recorded.
                e!!.printStackTrace()
                CrashReporter.getInstance().recordException(e)
            } catch (ee: Throwable) {
                ee.printStackTrace()
            }
        }
    }
}
