/*
 * Adapts whatever object one of its interfaces receives, with `kind` choosing the branch inside
 * `apply` and `invoke`. The JSON parser reads a Crashlytics file payload, and `extract` names the
 * device type from system features. The companion holds small inline helpers for arithmetic,
 * string building, logging and event tracking. No state is shared between methods beyond `kind`,
 * so calls may come in any order.
 */
package app.codec

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.util.Base64
import android.util.JsonReader
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import app.callbacks3.AnalyticsListener as PlaybackEventListener
import app.callbacks4.PlayerListener
import androidx.media3.common.util.Clock
import app.common.ListenerSet
import app.common.MessageSink
import app.exoutil.EventListenerSet
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import app.stats.AppSession
import app.stats.Checks
import androidx.media3.common.text.Cue
import com.google.android.gms.common.util.Clock as WallClock
import app.tracking.EventTracker
import app.versions.LibraryVersions
import com.google.android.gms.internal.ads.zzea
import com.google.common.base.Function
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * One class serves several unrelated interfaces; `kind` picks the branch inside `apply`, `invoke`
 * and similar methods, so the same instance behaves differently per interface depending on that
 * value.
 * accept (a media3 source internal, r_2.b_2) and create (Firebase Sessions' internal registrar
 * lambda) are left out with their Consumer and ComponentFactory sides: nothing constructs this class.
 */
class MultiTypeAdapter(
    val kind: Int,
) : JsonTransform.ObjectParser, ListenerSet.Event, EventListenerSet.Event,
    Function<Any?, Any?>, LibraryVersions.VersionExtractor {

    /**
     * Fixes `kind` to 2 and discards both arguments.
     */
    constructor(eventTime: PlaybackEventListener.EventTime?, index: Int) : this(2)

    /**
     * Keeps only the passed `kind`; the event time and value are not stored.
     */
    constructor(eventTime: PlaybackEventListener.EventTime?, value: Any?, kind: Int) : this(kind)

    /**
     * Only `kind` survives; the owner and both extra arguments are dropped.
     */
    constructor(owner: Any?, kind: Int, first: Any?, second: Any?) : this(kind)

    /**
     * The same instance answers every call with the branch for its `kind`, so one object always
     * maps inputs of a single type.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            // With kind 14 the input must be a media3 Clock, which becomes the time source of a
            // new analytics collector; any other input type throws ClassCastException.
            14 -> DefaultAnalyticsCollector(t as Clock)
            else -> {
                // Any non-Cue input here throws ClassCastException, so callers must pair non-14
                // kinds with Cue values. The text with its ruby, emphasis and horizontal-in-vertical
                // spans, the alignments, layout values and the bitmap as PNG bytes are written by
                // the library's own serializable form.
                (t as Cue).toSerializableBundle()
            }
        }
    }

    /**
     * Builds a Crashlytics file entry from one JSON object whose keys may come in any order.
     */
    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any {
        // Both start as null so that a key absent from the JSON can be told apart from one that
        // was read.
        var filename: String? = null
        var contents: ByteArray? = null

        // The reader must be positioned at an object start; beginObject and endObject consume its
        // braces so the caller's reader ends just past this object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their whole value, and a repeated key overwrites the
            // earlier value.
            when (reader.nextName()) {
                "filename" -> {
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                "contents" -> {
                    val contentsB64: String = reader.nextString()
                    // Contents arrive as Base64 without line breaks; malformed Base64 makes
                    // Base64.decode throw IllegalArgumentException.
                    contents = Base64.decode(contentsB64, Base64.NO_WRAP)
                    if (contents == null) {
                        throw NullPointerException("Null contents")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        // Missing keys are collected before failing so that one exception names all of them; an
        // object holding only "filename" fails with "Missing required properties: contents".
        var missing = ""
        if (filename == null) missing += " filename"
        if (contents == null) missing += " contents"
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }

        // Both values are proven non-null above, so the `!!` assertions cannot throw here.
        return CrashlyticsReport.FilesPayload.File.builder()
            .setFilename(filename!!).setContents(contents!!).build()
    }

    /**
     * Each branch casts `t` to the listener type for its kind: 1 to 6 expect
     * PlaybackEventListener, 7 expects PlayerListener and any other value expects Player.Listener.
     * A mismatched listener throws ClassCastException.
     */
    override fun invoke(t: Any?) {
        when (kind) {
            1 -> (t as PlaybackEventListener)
            2 -> (t as PlaybackEventListener)
            3 -> (t as PlaybackEventListener)
            4 -> (t as PlaybackEventListener)
            5 -> (t as PlaybackEventListener)
            6 -> (t as PlaybackEventListener)
            7 -> (t as PlayerListener)
            else -> (t as Player.Listener)
        }
    }

    /**
     * Checks run in a fixed order and the first match wins, so a device reporting both television
     * and watch features is reported as "tv".
     */
    override fun extract(context: Context): String {
        val deviceType: String
        val currentApiVersion = Build.VERSION.SDK_INT
        val deviceFeatures = context.packageManager

        // The embedded feature is queried only on API 26 and above. With no matching feature the
        // result is an empty string.
        deviceType = if (deviceFeatures.hasSystemFeature("android.hardware.type.television")) {
            "tv"
        } else if (deviceFeatures.hasSystemFeature("android.hardware.type.watch")) {
            "watch"
        } else if (deviceFeatures.hasSystemFeature("android.hardware.type.automotive")) {
            "auto"
        } else if (currentApiVersion >= 26 &&
            deviceFeatures.hasSystemFeature(
                "android.hardware.type.embedded",
            )
        ) {
            "embedded"
        } else {
            ""
        }

        return deviceType
    }

    companion object {

        /**
         * Maps a value into a new range: value 5, offset 1, scale 2 and base 10 give (5 − 1) × 2 +
         * 10 = 18.
         */
        @JvmStatic
        inline fun scaleAndOffset(value: Float, offset: Float, scale: Float, base: Float): Float = (value - offset) * scale + base

        /**
         * Returns the animator's current value, or throws NullPointerException carrying `message`
         * when that value is null.
         */
        @JvmStatic
        inline fun readAnimatedValue(animator: ValueAnimator, parameterName: String, message: String): Any =
            animator.animatedValue ?: throw NullPointerException(message)

        /**
         * The fragment is rendered by its toString, and a null fragment or suffix appears as the
         * text "null".
         */
        @JvmStatic
        inline fun concatWithFragment(prefix: String, fragment: Fragment?, suffix: String?): String = "$prefix$fragment$suffix"

        /**
         * Joins prefix and number, so ("count=", 3) gives "count=3", and passes the result with
         * the tag to zzea.zzf.
         */
        @JvmStatic
        inline fun logIntMessage(value: Int, prefix: String, tag: String?) {
            zzea.zzf(tag, "$prefix$value")
        }

        /**
         * Stores the clock's wall time in milliseconds under `key`, replacing any value already
         * there.
         */
        @JvmStatic
        inline fun putCurrentTime(clock: WallClock, bundle: Bundle, key: String?) = bundle.putLong(key, clock.currentTimeMillis())

        /**
         * The second part may be null and then appears as "null" in the emitted text.
         */
        @JvmStatic
        inline fun logConcat(first: String, second: String?) = MessageSink.emit("$first$second")

        /**
         * Sends one tracking event with name, param and value, using the shared AppSession
         * instance.
         */
        @JvmStatic
        inline fun logWithTag(name: String?, param: String?, value: String?) {
            AppSession.getInstance()
            EventTracker.sendEvent(AppSession.getInstance(), name, param, value)
        }

        /**
         * Appends in a fixed order: (3, "x", 4, ";") adds "3x4;" to whatever the builder already
         * holds.
         */
        @JvmStatic
        inline fun appendPair(sb: StringBuilder, first: Int, separator: String?, second: Int, suffix: String?) {
            sb.append(first).append(separator).append(second).append(suffix)
        }

        /**
         * Logs the builder's entire content, including text appended before this call, not just
         * the two new parts.
         */
        @JvmStatic
        inline fun appendAndLog(sb: StringBuilder, first: String?, second: String?) {
            sb.append(first).append(second)
            LogUtils.log(sb.toString())
        }

        /**
         * The builder is changed in place and nothing is returned, so the caller reads the result
         * from `sb`.
         */
        @JvmStatic
        inline fun appendAll(sb: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            sb.append(first)
                .append(second)
                .append(third)
                .append(fourth)
        }
    }
}
