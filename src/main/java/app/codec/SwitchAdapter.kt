/*
 * Adapts calls from several interfaces, with `kind` picking behaviour in `invoke` and fixed by
 * each secondary constructor. The JSON parser builds a Crashlytics rollout assignment from a
 * nested object, and `fromBundle` restores a heart rating. The window-insets listener pushes a
 * view down by the top system inset. Companion helpers hash a float step, build strings and styled
 * spans, and write to logs or event tracking. Apart from `kind` no state is kept, so the methods
 * do not depend on each other's call order.
 */
package app.codec

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.JsonReader
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.media3.common.MediaItem
import app.callbacks3.AnalyticsListener as PlaybackEventListener
import app.callbacks4.PlayerListener
import app.common.ListenerSet
import androidx.media3.exoplayer.source.LoadEventInfo
import app.dispatch3.MediaLoadData
import app.exoutil.EventListenerSet
import app.logging.DebugLog
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.RolloutAssignment
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant
import app.stats.AppSession
import app.tracking.EventTracker
import com.google.android.gms.internal.ads.zzea
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import java.io.IOException

/**
 * `kind` selects behaviour per interface; the secondary constructors fix it to 1–7 and discard
 * their arguments.
 * Left out, as nothing constructs this class (its one caller, StringFormatter.apply, is left out
 * too): apply (datatransport's event-store cursor mapper and media3/exoplayer internals C_2), c
 * (media3's codec selector f_2), extract (FirebaseCommonRegistrar internals), release (exoplayer2
 * and media3 DRM session references), create (Firebase Installations/Sessions registrars) and
 * getConstructor (exoplayer2's FLAC extension loader), with their sides.
 */
class SwitchAdapter(
    val kind: Int,
) : JsonTransform.ObjectParser, ListenerSet.Event, EventListenerSet.Event,
    com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>, OnApplyWindowInsetsListener {

    /**
     * Takes the given `kind` and discards both extra arguments.
     */
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)
    /**
     * Each of these constructors ignores its arguments and fixes `kind` by its signature: an int
     * index gives 3, load info 5, a media item 1, a name with two longs 4, a flag 6 and a
     * PlayerListener time 7.
     */
    constructor(eventTime: PlaybackEventListener.EventTime?, index: Int) : this(3)
    constructor(eventTime: PlaybackEventListener.EventTime?, loadEventInfo: LoadEventInfo?, mediaLoadData: MediaLoadData?) : this(5)
    constructor(eventTime: PlaybackEventListener.EventTime?, item: MediaItem?, index: Int) : this(1)
    constructor(eventTime: PlaybackEventListener.EventTime?, name: String?, first: Long, second: Long) : this(4)
    constructor(eventTime: PlaybackEventListener.EventTime?, flag: Boolean) : this(6)
    constructor(eventTime: PlayerListener.EventTime?, time: Long) : this(7)

    /**
     * Builds a rollout assignment from one JSON object: the keys parameterKey, templateVersion,
     * parameterValue and the nested rolloutVariant may come in any order.
     */
    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any {
        // Values go straight into the builder as they are read, so a repeated key leaves the last
        // value.
        val builder = RolloutAssignment.builder()
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside the four known ones are skipped along with their whole value, nested
            // objects included.
            when (reader.nextName()) {
                "parameterKey" -> {
                    val parameterKey = reader.nextString()
                    if (parameterKey == null) {
                        throw NullPointerException("Null parameterKey")
                    }
                    builder.setParameterKey(parameterKey)
                }
                "templateVersion" -> builder.setTemplateVersion(reader.nextLong())
                "rolloutVariant" -> {
                    // The nested variant object is consumed fully here, with its own braces,
                    // before the outer loop continues.
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    // Inside the variant, unknown keys are skipped as well, and both ids are held
                    // locally until the object closes.
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "variantId" -> {
                                variantId = reader.nextString()
                                if (variantId == null) {
                                    throw NullPointerException("Null variantId")
                                }
                            }
                            "rolloutId" -> {
                                rolloutId = reader.nextString()
                                if (rolloutId == null) {
                                    throw NullPointerException("Null rolloutId")
                                }
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    // Absences are gathered into one message, so a variant holding only variantId
                    // fails with "Missing required properties: rolloutId".
                    var missing = if (rolloutId == null) " rolloutId" else ""
                    if (variantId == null) {
                        missing += " variantId"
                    }
                    if (missing.isNotEmpty()) {
                        throw IllegalStateException("Missing required properties:$missing")
                    }
                    // Reached only when both ids were read, so the `!!` assertions hold.
                    builder.setRolloutVariant(
                        RolloutVariant.builder().setRolloutId(rolloutId!!).setVariantId(variantId!!).build()
                    )
                }
                "parameterValue" -> {
                    val parameterValue = reader.nextString()
                    if (parameterValue == null) {
                        throw NullPointerException("Null parameterValue")
                    }
                    builder.setParameterValue(parameterValue)
                }
                else -> reader.skipValue()
            }
        }
        // Closes the outer object so the reader ends just past it.
        reader.endObject()
        return builder.build()
    }

    /**
     * Every kind restores the same rating type, so `kind` plays no part here.
     */
    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.Bundleable {
        // A heart rating: the stored rating type must be 0, and the rated flag picks whether the
        // heart value is read.
        return com.google.android.exoplayer2.HeartRating.CREATOR.fromBundle(bundle)
    }

    /**
     * Returns the insets unchanged so that they still reach later listeners and child views.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Reads the activity's static field; the value is unused.
        @Suppress("UNUSED_VARIABLE")
        val sortDefault: Int = DragSortActivity.SORT_DEFAULT
        // The view's layout params must be MarginLayoutParams, or the cast throws
        // ClassCastException.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Sets the top margin to the top of the insets for type mask 7, and assigning layoutParams
        // back makes the view apply the new margin.
        layoutParams.topMargin = insets.getInsets(7).top
        view.layoutParams = layoutParams

        return insets
    }

    /**
     * Each branch casts `t` to the listener type for its kind: 1 to 6 expect
     * PlaybackEventListener, and 7 or any other value expect PlayerListener; a mismatched listener
     * throws ClassCastException.
     */
    override fun invoke(t: Any?) {
        if (kind == 1) {
            (t as PlaybackEventListener)
        } else if (kind == 2) {
            (t as PlaybackEventListener)
        }
        else if (kind == 3) {
            (t as PlaybackEventListener)
        }
        else if (kind == 4) {
            (t as PlaybackEventListener)
        }
        else if (kind == 5) {
            (t as PlaybackEventListener)
        }
        else if (kind == 6) {
            (t as PlaybackEventListener)
        }
        else if (kind == 7) {
            (t as PlayerListener)
        }
        else {
            (t as PlayerListener)
        }
    }

    companion object {

        /**
         * Integer arithmetic wraps on overflow. For 1.0f the bits are 1065353216; with seed 0 and
         * multiplier 31 the product 33025949696 wraps to −1333788672.
         */
        @JvmStatic
        fun hashStep(value: Float, seed: Int, multiplier: Int): Int =
            (java.lang.Float.floatToIntBits(value) + seed) * multiplier

        /**
         * Null second or third parts appear as the text "null".
         */
        @JvmStatic
        fun concatThree(first: String, second: String?, third: String?): String = "$first$second$third"

        /**
         * Each call attaches a new StyleSpan over start to end, with flags deciding how the span
         * grows when text is inserted at its edges.
         */
        @JvmStatic
        fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
            builder.setSpan(StyleSpan(style), start, end, flags)
        }

        /**
         * Prefix comes first, so ("5", "id=") produces "id=5", which is passed with the tag to
         * zzea.zzf.
         */
        @JvmStatic
        fun logWithValue(value: String?, prefix: String, tag: String?) {
            zzea.zzf(tag, prefix + value)
        }

        /**
         * Joins the four parts without separators and writes them as one error-level Android log
         * line under `tag`.
         */
        @JvmStatic
        fun logError(first: String, second: String?, third: String?, fourth: String?, tag: String?) {
            Log.e(tag, "$first$second$third$fourth")
        }

        /**
         * Sends the tracking event first and then writes prefix plus message to the debug log, so
         * an exception from tracking skips the log line.
         */
        @JvmStatic
        fun trackAndLog(name: String?, param: String?, value: String?, prefix: String, message: String) {
            EventTracker.sendEvent(AppSession.getInstance(), name, param, value)
            DebugLog.write(prefix + message)
        }
    }
}
