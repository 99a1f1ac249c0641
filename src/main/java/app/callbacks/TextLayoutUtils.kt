/*
 * Adapts one integer kind to many callback interfaces, so a single instance can serve as a media
 * listener event, a bundle creator, a JSON parser, a window-insets listener, a decoder selector, a
 * version extractor or a WorkManager result mapper. Only invoke and fromBundle branch on kind;
 * every other override behaves the same for all kinds. The companion holds small inline string,
 * number and logging helpers that share no state with instances.
 */
package app.callbacks

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.view.View
import androidx.arch.core.util.Function
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.work.WorkInfo
import app.stats.Checks
import app.callbacks3.AnalyticsListener as PlaybackEventListener
import app.events.EventDispatcher
import app.util3.AppHelpers
import app.holder.AppHolder
import app.codec.JsonTransform
import androidx.media3.exoplayer.analytics.AnalyticsListener as MediaEventListener
import androidx.media3.common.util.ListenerSet as MediaEventDispatcher
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.RolloutAssignment
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant
import logging.DebugLog
import app.versions.VersionComponent
import androidx.work.impl.model.WorkSpec
import gallery.hidepictures.photovault.lockgallery.activities.ShortcutPermissionGuideActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils as EventLog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.io.IOException
import java.util.HashMap
import java.util.UUID

/**
 * One object serves many single-method interfaces. Only kind is stored, and it selects the
 * behaviour of invoke and g.
 * Left out, as nothing calls them: sumEncodedSize (play-billing protobuf zzby), runInGroup
 * (Compose runtime internals g_2) and create with its ComponentFactory side (Firebase Sessions'
 * internal registrar; the one constructor call uses kind 0 as a window insets listener).
 */
class TextLayoutUtils(val kind: Int) :
    EventDispatcher.Event,
    Function<Any?, Any?>,
    JsonTransform.ObjectParser,
    com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>,
    androidx.core.view.OnApplyWindowInsetsListener,
    MediaEventDispatcher.Event<Any>,
    MediaEventDispatcher.IterationFinishedEvent<Any>,
    androidx.media3.exoplayer.mediacodec.MediaCodecSelector,
    VersionComponent.VersionExtractor {

    /**
     * The two extra arguments are dropped, so this instance behaves exactly as one built from kind
     * alone.
     */
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)

    /**
     * The event time is dropped and kind is fixed at 0.
     */
    constructor(eventTime: PlaybackEventListener.EventTime) : this(0)

    override fun extract(context: Context): String {
        // Returns the app's target SDK level as a decimal string, for example "34". It returns ""
        // when applicationInfo is null.
        return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun invoke(listener: Any) {
        // Each branch only casts the listener and reads its class. The only visible effect is a
        // ClassCastException when the listener has the wrong type. Kinds 0 and 1 expect the app's
        // own listener type, and every other kind expects media3's AnalyticsListener.
        when (kind) {
            0 -> {
                val eventListener = listener as PlaybackEventListener
                eventListener.javaClass
            }
            1 -> {
                val eventListener = listener as PlaybackEventListener
                eventListener.javaClass
            }
            17 -> {
                val mediaListener = listener as MediaEventListener
                mediaListener.javaClass
            }
            else -> {
                val mediaListener = listener as MediaEventListener
                mediaListener.javaClass
            }
        }
    }

    override fun invoke(listener: Any, flags: androidx.media3.common.FlagSet) {
        // Only the cast has an effect here, and the flags are not read.
        val mediaListener = listener as MediaEventListener
    }

    companion object {

        /**
         * Example: x = 10, axis = 4, scale = 2 and start = 1 give (10 − 4) / 2 + 1 = 4. A scale of
         * 0 gives infinity or NaN instead of throwing.
         */
        inline fun normalizeAndOffset(
            x: Float, axis: Float, scale: Float, start: Float
        ): Float = (x - axis) / scale + start

        /**
         * The minus sign counts as a digit. For example, 1234 with offset 2 gives 6, and −5 with
         * offset 0 gives 2.
         */
        inline fun digitCountWithOffset(value: Int, offset: Int) = (value.toString().length + offset)

        /**
         * The base comes first and the Uri is appended in its string form.
         */
        inline fun appendUri(path: Uri, base: String) = ("$base$path")

        inline fun concatFour(a: String, b: String, c: String, d: String) = "$a$b$c$d"

        /**
         * The builder is changed in place and its whole content is returned, including anything it
         * held before. A null path is appended as the text "null".
         */
        inline fun appendFormatted(
            t: StringBuilder, path: String?, index: Int, value: String
        ): String {
            t.append(path)
            t.append(index)
            t.append(value)
            return t.toString()
        }

        /**
         * Returns a new mutable map holding one entry, so callers may add more entries to it.
         */
        inline fun singletonMap(key: String, value: String): HashMap<String, String> {
            val map: HashMap<String, String> = HashMap<String, String>()
            map.put(key, value)
            return map
        }

        @JvmStatic
        inline fun logWithMessage(
            category: String, action: String, label: String, prefix: String, message: String
        ) {
            // The category, action and label go to the analytics helper. Only prefix + message
            // reaches the error log.
            AppHelpers.logAnalyticsParam(
                AppHolder.app, category, action, label
            )
            DebugLog.logError(prefix + message)
        }

        inline fun logBoolean(prefix: String, value: Boolean) {
            // The boolean is appended as "true" or "false".
            LogUtils.log(("$prefix$value"))
        }

        inline fun logBuilderMessage(a: StringBuilder, b: String, c: String) {
            // The caller's builder keeps both appended parts after the call.
            a.append(b); a.append(c); EventLog.log((a.toString()))
        }
    }

    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any {
        // Keys may come in any order, and unknown keys are skipped. A repeated key overwrites the
        // earlier value.
        val builder = RolloutAssignment.builder()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "parameterKey" -> {
                    val nextString: String? = reader.nextString()
                    if (nextString == null) {
                        throw NullPointerException("Null parameterKey")
                    }
                    builder.setParameterKey(nextString)
                }
                "templateVersion" -> builder.setTemplateVersion(reader.nextLong())
                "rolloutVariant" -> {
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "variantId" -> {
                                val nextString: String? = reader.nextString()
                                if (nextString == null) {
                                    throw NullPointerException("Null variantId")
                                }
                                variantId = nextString
                            }
                            "rolloutId" -> {
                                val nextString: String? = reader.nextString()
                                if (nextString == null) {
                                    throw NullPointerException("Null rolloutId")
                                }
                                rolloutId = nextString
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()

                    // If both ids are absent, the message reads "Missing required properties:
                    // rolloutId variantId". With only one absent, just that name is listed.
                    var missing = if (rolloutId == null) " rolloutId" else ""
                    if (variantId == null) {
                        missing = missing + " variantId"
                    }
                    if (missing.isNotEmpty()) {
                        throw IllegalStateException("Missing required properties:" + missing)
                    }
                    // Both ids are non-null at this point, because the check above throws
                    // otherwise.
                    builder.setRolloutVariant(
                        RolloutVariant.builder().setRolloutId(rolloutId!!).setVariantId(variantId!!).build()
                    )
                }
                "parameterValue" -> {
                    val nextString: String? = reader.nextString()
                    if (nextString == null) {
                        throw NullPointerException("Null parameterValue")
                    }
                    builder.setParameterValue(nextString)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Top-level fields are not checked here, so any requirement on them comes from the
        // builder's own build.
        return builder.build()
    }

    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.Bundleable {
        when (kind) {
            9 -> {
                // A heart rating: the stored rating type must be 0, and the rated flag picks
                // whether the heart value is read.
                return com.google.android.exoplayer2.HeartRating.CREATOR.fromBundle(bundle)
            }
            else -> {
                // A timeline period: missing keys fall back to window index 0, an unset duration,
                // position 0, not a placeholder, and no ads.
                return com.google.android.exoplayer2.Timeline.Period.CREATOR.fromBundle(bundle)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        val flag = ShortcutPermissionGuideActivity.DEFAULT_FLAG
        // Type 2 is the navigation-bar inset type in WindowInsetsCompat. The view's bottom padding
        // becomes that inset, and its other padding is reset to 0.
        val barInsets = windowInsets.getInsets(2)
        view.setPadding(0, 0, 0, barInsets.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(s: String, requiresSecure: Boolean, requiresTunneling: Boolean): List<androidx.media3.exoplayer.mediacodec.MediaCodecInfo> {
        // The arguments are passed through unchanged, and query failures surface as
        // DecoderQueryException.
        return MediaCodecUtil.getDecoderInfos(s, requiresSecure, requiresTunneling)
    }

    override fun apply(list: Any?): Any? {
        // A null list gives null. Each element must be a WorkSpec.WorkInfoPojo; its id, state,
        // output, tags, first progress entry, run attempt count and generation become a
        // WorkInfo through the library's own conversion.
        val items = list as List<*>?
        return items?.map { element -> (element as WorkSpec.WorkInfoPojo).toWorkInfo() }
    }
}
