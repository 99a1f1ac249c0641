/*
 * Bundles unrelated helpers: sRGB colour blending, date and byte-size formatting, a placeholder
 * formatter, sampling and deadline checks, ad debug logging, and thin wrappers over the coroutine
 * and duration APIs of the Kotlin standard library. Most helpers are stateless functions on the
 * companion object. The exception is isInstantApp, which caches its answer in instantAppState
 * together with the appContext it was computed for, and reads and writes both under the
 * companion's lock. The class itself is a Supplier whose constructor argument picks one of four
 * value sources.
 */
package app.util4

import app.config.RemoteConfig

import app.ads.DebugLog

import android.content.Context
import android.provider.Settings
import android.view.Window


import app.adutil.AdDebugState
import app.adutil.AdLogger
import app.codec.MediaBundleCodec
import app.codec.MultiTypeAdapter
import app.intent.DecimalFormatCache
import helpers.ContextHelper
import app.packages.PackageManagerCompat
import app.stats.Supplier
import app.util3.ActivityStack

import com.ga.editor.basecommon.language.LanguageUtils
import com.google.android.gms.internal.ads.zzbfa
import com.google.android.gms.internal.ads.zzcai
import com.google.android.gms.internal.measurement.zzow as zzmz
import com.google.android.gms.internal.measurement.zzpu as zzpt

import com.google.android.gms.common.util.PlatformVersion

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as createUninterceptedCoroutine
import kotlin.coroutines.intrinsics.intercepted as interceptedContinuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.log10
import kotlin.math.min
import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

import org.json.JSONObject

/**
 * type is fixed at construction and is read on every zza call to pick the branch.
 */
class AppHelper(val type: Int) : Supplier {

    // androidx.activity's edge-to-edge cutout hook is internal to the library; this no-op only
    // keeps the method callers may use.
    fun b(window: Window) { }

    /**
     * Types 12 and 13 and every unlisted type convert their value with toInt. Type 14 returns its
     * value unconverted.
     */
    override fun zza(): Any = when (type) {
        12 -> zzmz.zzl().toInt()
        13 -> zzmz.zzh().toInt()
        14 -> zzpt.zza()
        else -> zzmz.zzak().toInt()
    }

    companion object {

        /**
         * Null means not yet computed. isInstantApp clears it and fills it again whenever
         * appContext no longer matches.
         */
        var instantAppState: Boolean? = null

        /**
         * Converts an sRGB channel in 0..1 to linear light. For example, 0.5 becomes
         * (0.555/1.055)^2.4, about 0.214. Values at or below 0.04045 use the straight-line segment
         * instead.
         */
        fun srgbToLinear(c: Float): Float =
            if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).pow(2.4f)

        /**
         * Inverse of srgbToLinear, so about 0.214 maps back to about 0.5. The power branch is
         * computed in Double and then narrowed to Float.
         */
        fun linearToSrgb(c: Float): Float =
            if (c <= 0.0031308f) c * 12.92f else (c.toDouble().pow((1f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()

        fun interpolateColor(progress: Float, startColor: Int, endColor: Int): Int {
            // Equal colours return at once, so they skip the linear round trip and its float
            // rounding.
            if (startColor == endColor) return startColor
            // Alpha is taken unsigned with ushr and stays linear; only red, green and blue pass
            // through srgbToLinear.
            val startA = (startColor ushr 24) / 255f
            val startR = srgbToLinear(((startColor ushr 16) and 0xFF) / 255f)
            val startG = srgbToLinear(((startColor ushr 8) and 0xFF) / 255f)
            val startB = srgbToLinear((startColor and 0xFF) / 255f)
            val endA = (endColor ushr 24) / 255f
            val endR = srgbToLinear(((endColor ushr 16) and 0xFF) / 255f)
            val endG = srgbToLinear(((endColor ushr 8) and 0xFF) / 255f)
            val endB = srgbToLinear((endColor and 0xFF) / 255f)
            // Each channel's end value, start value and progress go to
            // MultiTypeAdapter.scaleAndOffset, with the start value also passed as the last
            // argument.
            var alpha = MultiTypeAdapter.scaleAndOffset(endA, startA, progress, startA)
            val red = MultiTypeAdapter.scaleAndOffset(endR, startR, progress, startR)
            val green = MultiTypeAdapter.scaleAndOffset(endG, startG, progress, startG)
            val blue = MultiTypeAdapter.scaleAndOffset(endB, startB, progress, startB)
            var sr = linearToSrgb(red); var sg = linearToSrgb(green); var sb = linearToSrgb(blue)
            sr *= 255f; sg *= 255f; sb *= 255f; alpha *= 255f
            // Channels are rounded back to 0..255 and packed as ARGB.
            return ((Math.round(alpha)) shl 24) or (Math.round(sr) shl 16) or (Math.round(sg) shl 8) or Math.round(sb)
        }

        fun formatDateTime(context: Context, timestamp: Long): String {
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            calendar.timeInMillis = timestamp
            val settings = ContextHelper.getConfig(context)
            val prefs = settings.prefs
            // The system short-date pattern is lowercased and stripped of spaces so it can be
            // matched against three exact strings. Any other pattern falls back to dd.MM.yyyy.
            val configuredPattern = (android.text.format.DateFormat.getDateFormat(context) as SimpleDateFormat)
                .toLocalizedPattern().lowercase(Locale.getDefault()).replace(" ", "")
            val defaultPattern = when (configuredPattern) {
                "mm/dd/y" -> "MM/dd/yyyy"; "y-mm-dd" -> "yyyy-MM-dd"
                "dd/mm/y" -> "dd/MM/yyyy"; else -> "dd.MM.yyyy"
            }
            // A stored "date_format" preference overrides the derived default. A 24-hour time is
            // always appended.
            val dateTimePattern = prefs.getString("date_format", defaultPattern)!! + " HH:mm"
            return android.text.format.DateFormat.format(dateTimePattern, calendar).toString()
        }

        fun formatBytes(bytes: Long): String {
            // Zero or negative input returns before log10, which is undefined for those values.
            // This variant writes no space before the unit.
            if (bytes <= 0) return "0B"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // Computes floor(log base 1024). For 1536 bytes, 3.186/3.010 is about 1.058, which
            // gives 1, so the value is 1.5 and the result with the fallback pattern is "1.5KB".
            val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
            val formatter = DecimalFormatCache.getDefaultFormat()
            val value = bytes / 1024.0.pow(digitGroups.toDouble())
            // The cached default formatter is preferred. DecimalFormat("#,##0.#") is used only
            // when the cache returns null.
            val formatted = formatter?.format(value) ?: DecimalFormat("#,##0.#").format(value)
            return formatted + units[digitGroups]
        }

        fun formatBytesSpaced(bytes: Long): String {
            if (bytes <= 0) return "0 B"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
            val formatter = DecimalFormatCache.getDefaultFormat()
            val value = bytes / 1024.0.pow(digitGroups.toDouble())
            val formatted = formatter?.format(value) ?: DecimalFormat("#,##0.#").format(value)
            return "$formatted ${units[digitGroups]}"
        }

        /**
         * Returns the number only, with no unit. The scale is capped at megabytes, so 5 GiB gives
         * 5120 and prints as "5,120" with the fallback pattern.
         */
        fun formatBytesShort(bytes: Long): String {
            if (bytes <= 0) return "0 B"
            val digitGroups = min((log10(bytes.toDouble()) / log10(1024.0)).toInt(), 2)
            val formatter = DecimalFormatCache.getDefaultFormat()
            val value = bytes / 1024.0.pow(digitGroups.toDouble())
            return formatter?.format(value) ?: DecimalFormat("#,##0.#").format(value)
        }

        fun formatBytesLocalized(bytes: Long): String {
            if (bytes <= 0L) return "0 B"
            return try {
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
                // Megabytes and above keep two decimals, while bytes and kilobytes keep one.
                val pattern = if (digitGroups > 1) "#,##0.##" else "#,##0.#"
                val topActivity = ActivityStack.getTopActivity()
                // Digit and grouping symbols follow the language chosen for the top activity
                // rather than the JVM default locale.
                val locale = LanguageUtils.getLanguageLocale(topActivity)
                val symbols = DecimalFormatSymbols(locale)
                val formatter = DecimalFormatCache.getFormat(pattern, symbols)
                val value = bytes / 1024.0.pow(digitGroups.toDouble())
                val formatted = formatter?.format(value)
                    ?: DecimalFormat(pattern, symbols).format(value)
                "$formatted ${units[digitGroups]}"
            } catch (e: Throwable) { "0 B" }
        }

        /**
         * Fills each "%s" in order with its argument. For example, ("a %s b %s", 1) gives "a 1 b
         * %s", and ("x %s", 1, 2) gives "x 1 [2]".
         */
        fun lenientFormat(template: String, vararg args: Any?): String {
            val safeTemplate = template
            // Arguments are replaced in place by their string forms.
            @Suppress("UNCHECKED_CAST")
            val safeArgs = args as Array<Any?>
            for (i in safeArgs.indices) {
                val arg = safeArgs[i]
                // Null becomes "null". If toString throws, the argument is replaced by a
                // "<class@hash threw ExceptionClass>" marker and a WARNING is logged.
                safeArgs[i] = if (arg == null) "null"
                else try { arg.toString() } catch (e: Exception) {
                    val id = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $id", e)
                    StringBuilder("<").append(id).append(" threw ") .append(e.javaClass.name )
                        .append(">")
                        .toString()
                }
            }
            // The capacity estimate allows 16 characters per argument.
            val builder = StringBuilder(safeTemplate.length + 16 * safeArgs.size)
            var templateStart = 0
            var placeholderEnd = 0
            while (placeholderEnd < safeArgs.size) {
                val placeholderStart = safeTemplate.indexOf("%s", templateStart)
                // Stops at the first template without a further placeholder, so any leftover
                // arguments drop through to the bracket list below.
                if (placeholderStart == -1) break
                builder.append(safeTemplate, templateStart, placeholderStart)
                builder.append(safeArgs[placeholderEnd++])
                templateStart = placeholderStart + 2
            }
            builder.append(safeTemplate, templateStart, safeTemplate.length)
            // Arguments left over after all placeholders are appended as a comma-separated list in
            // square brackets.
            if (placeholderEnd < safeArgs.size) {
                builder.append(" [")
                builder.append(safeArgs[placeholderEnd++])
                while (placeholderEnd < safeArgs.size) {
                    builder.append(", ").append(safeArgs[placeholderEnd++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @Synchronized
        fun isInstantApp(context: Context): Boolean {
            val applicationContext = context.applicationContext
            // Recomputes only when nothing is cached or a different application context object is
            // passed, compared by identity.
            if (appContext == null || instantAppState == null || appContext !== applicationContext) {
                instantAppState = null
                if (PlatformVersion.isAtLeastO()) {
                    // On Android O and above the answer comes from
                    // PackageManagerCompat.isInstantApp.
                    instantAppState = PackageManagerCompat.isInstantApp(applicationContext.packageManager)
                } else {
                    try {
                        // Before O, the presence of the instant-apps runtime class on the caller's
                        // class loader decides the answer.
                        context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                        instantAppState = true
                    } catch (e: ClassNotFoundException) { instantAppState = false }
                }
                appContext = applicationContext
            }
            return instantAppState ?: false
        }

        /**
         * The application context the cached instantAppState belongs to.
         */
        var appContext: Context? = null

        /**
         * The threshold is read from the JSON object "ad_config_rate" as group then key, out of
         * 10000. A missing entry, an empty string or a parse error all give 10000, so the check
         * always passes. A threshold of 2500 passes about a quarter of the time, and 0 never
         * passes.
         */
        fun isSampledIn(context: Context, group: String, key: String): Boolean {
            val threshold = try {
                val config = RemoteConfig.getString("ad_config_rate", "{}")
                if (config.isEmpty()) 10000
                else {
                    val json = JSONObject(config)
                    if (json.has(group)) {
                        val sub = json.getJSONObject(group)
                        if (sub.has(key)) sub.getInt(key) else 10000
                    } else 10000
                }
            } catch (e: Exception) { e.printStackTrace(); 10000 }
            return (Math.random() * 10000).toInt() < threshold
        }

        /**
         * The resource integer is scaled by 10000 and compared with current epoch milliseconds. If
         * the lookup fails, the start time is 0, so the method returns false.
         */
        fun isBeforeResourceDeadline(context: Context): Boolean {
            val startTime = try {
                context.resources.getInteger(2131427333) * 10000L
            } catch (e: Exception) { e.printStackTrace(); 0L }
            return startTime > System.currentTimeMillis()
        }

        /**
         * Writes two lowercase hex digits per byte, high nibble first. For example, 0x1A becomes
         * "1a", and -1 becomes "ff" because each nibble is masked with 0xF. Null input returns "".
         */
        fun toHexString(bytes: ByteArray?): String {
            if (bytes == null) return ""
            val buffer = StringBuffer(bytes.size * 2)
            for (b in bytes) {
                buffer.append("0123456789abcdef"[(b.toInt() shr 4) and 0xF])
                buffer.append("0123456789abcdef"[b.toInt() and 0xF])
            }
            return buffer.toString()
        }

        fun checkAdDebugLogging(context: Context) {
            val lock = AdDebugState.lock
            // Runs only when the flag read from zzbfa.zza is true.
            if (zzbfa.zza.zze() as Boolean) {
                try {
                    // Developer options must be on. If the setting cannot be read, code 5 is
                    // logged and the method returns.
                    if (Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0) == 0) return
                } catch (e: Exception) { AdLogger.logCode(5); return }
                // The enabled state is read under AdDebugState.lock. The update is submitted only
                // while logging is still disabled.
                val enabled = synchronized(lock) { AdDebugState.enabled }
                if (!enabled) {
                    val updater = DebugLog(context).zzb()
                    AdLogger.log("Updating ad debug logging enablement.")
                    zzcai.zza(updater, "AdDebugLogUpdater.updateEnablement")
                }
            }
        }

        // Coroutine and duration helpers that delegate to the standard library.

        fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())


        /**
         * Returns the marker that a suspend call returns when it has suspended instead of
         * producing a value.
         */
        inline fun getCOROUTINE_SUSPENDED(): Any = COROUTINE_SUSPENDED


        /**
         * Runs the suspend lambda on the current thread with no dispatcher interception. The
         * result is either the lambda's value or COROUTINE_SUSPENDED, in which case completion is
         * resumed later.
         */
        fun <R, T> (suspend R.() -> T).invokeSuspendFunction(
            receiver: R,
            completion: Continuation<T>
        ): Any? {
            return startCoroutineUninterceptedOrReturn(receiver, completion)
        }

        /**
         * Wraps the continuation with its context's ContinuationInterceptor, if it has one, so
         * that resumes go through that dispatcher.
         */
        fun <T> Continuation<T>.intercepted(): Continuation<T> =
            interceptedContinuation()


        /**
         * Creates the coroutine without starting it. It runs only when the returned continuation
         * is resumed with Unit, and that start is not intercepted.
         */
        fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> =
            createUninterceptedCoroutine(receiver, completion)

    }
}
