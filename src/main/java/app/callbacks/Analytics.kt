package app.callbacks

import com.google.android.exoplayer2.source.ads.AdPlaybackState
import ads.loader.AdHelper
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.media3.common.VideoFrameProcessingException
import com.google.firebase.platforminfo.LibraryVersionComponent
import androidx.media3.common.Player
import androidx.media3.effect.GlShaderProgram
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import app.callbacks3.AnalyticsListener
import app.callbacks4.PlayerListener
import app.dispatch3.AppUtils
import app.stats.AppSession
import app.evronex.VideoParams as EmailVerifyConfig
import com.google.android.exoplayer2.Bundleable
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import androidx.media3.common.FlagSet
import androidx.media3.common.util.ListenerSet
import dev.`in`.moreapp.GalleryMoreAppsActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import com.google.android.exoplayer2.source.TrackGroup
import com.google.firebase.components.ComponentRegistrarProcessor
import androidx.media3.extractor.metadata.id3.Id3Decoder

/**
 * One class serves many callback roles; kind picks the branch each method takes, so an instance
 * only works for the callbacks its kind handles.
 * Left out, as no app code passes kinds 8 or 10 (only 21 and 22 are built): apply with its Function
 * side (cue lists, a DismissClickListener cast and media3 HLS internals l_2), b with its
 * MediaCodecUtil.f_2 side (exoplayer2's private codec scorer), matchesName (Pangle SDK internals,
 * uncalled) and the ColumnsListener.Callback side, declared nowhere.
 */
class Analytics(val kind: Int) : GlShaderProgram.ErrorListener, ListenerSet.IterationFinishedEvent<Any>,
    ListenerSet.Event<Any>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any>,
    Id3Decoder.FramePredicate, LibraryVersionComponent.VersionExtractor<Context>,
    Bundleable.Creator<Bundleable>,
    OnApplyWindowInsetsListener, ComponentRegistrarProcessor {

    /**
     * The secondary constructors ignore their arguments and only fix kind: 2, 3 or 4 by signature,
     * or the kind passed in.
     */
    constructor(listener: AnalyticsListener.EventTime, flag: Boolean) : this(2)
    constructor(flag: Int, time: Long, listener: AnalyticsListener.EventTime) : this(3)
    constructor(listener2: AnalyticsListener.EventTime, flag: Int,
                                 oldFormat: Long, newFormat: Long) : this(4)
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)

    /**
     * Returns the components declared by the registrar.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): MutableList<Component<*>> {
        return registrar.getComponents()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            21 -> {
                val pinCodeListener: EmailVerifyConfig? = PinCodeActivity.pinCodeListener
                // 7 selects the system bar insets
                val b: Int = insets.getInsets(7).top
                // Only the top padding changes; left, right and bottom keep their current values.
                view.setPadding(view.paddingLeft, b, view.paddingRight, view.paddingBottom)
                return insets
            }

            else -> {
                val unset = GalleryMoreAppsActivity.UNSET
                val impl = insets
                val top = impl.getInsets(7).top
                val bottom = impl.getInsets(7).bottom
                // Left and right padding are forced to 0 here, unlike kind 21, and the bottom
                // inset is applied too.
                view.setPadding(0, top, 0, bottom)
                return insets
            }
        }
    }

    override fun invoke(listener: Any, eventTime: FlagSet) {
        // Only checks the type; a listener that is not a PlayerListener throws ClassCastException.
        listener as PlayerListener
    }

    // Matches the frame ids "COMM" and "MLLT"; for major version 2 only the first three characters count.
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // The ids are ASCII codes: C=67, O=79, M=77, L=76, T=84.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || ((id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)))
    }

    companion object {

        @JvmStatic
        fun appendValue(value: Int, key: String, pair: StringBuilder): String {
            pair.append(value)
            pair.append(key)
            return pair.toString()
        }

        @JvmStatic
        fun buildString(
            value: Long,
            time: String,
            oldFormat: String
        ): StringBuilder {
            // The order differs from the parameters: buildString(42, "x", "ms") gives "x42ms".
            return StringBuilder(time).append(value).append(oldFormat)
        }

        @JvmStatic
        fun putPair(
            oldFormat: Int,
            formatMap: HashMap<String, Int>,
            newFormat: String,
            language: Int,
            oldFormat2: String
        ) {
            // If newFormat equals oldFormat2, the second put wins and the key maps to language.
            formatMap[newFormat] = oldFormat
            formatMap[oldFormat2] = language
        }
        /**
         * Logs an event with a simple message.
         */
        @JvmStatic
        fun logEvent(eventCategory: String, eventAction: String, eventLabel: String, tag: String, message: String) {
            AdHelper.logSimpleEvent(AppSession.getApp(), eventCategory, eventAction, eventLabel)
            // Tag and message are joined with no separator.
            AppUtils.logMessage(tag + message)
        }

        /** An event logged for [context] without a log line. */
        @JvmStatic
        fun logEvent(context: Context?, eventCategory: String, eventAction: String, eventLabel: String) {
            AdHelper.logSimpleEvent(context, eventCategory, eventAction, eventLabel)
        }

        /** The same as the five-argument logEvent: the event, then tag and message logged together. */
        @JvmStatic
        fun sendEvent(eventCategory: String, eventAction: String, eventLabel: String, tag: String, message: String) =
            logEvent(eventCategory, eventAction, eventLabel, tag, message)

        @JvmStatic
        fun sendEventAndLog(eventCategory: String, eventAction: String, eventLabel: String, tag: String, message: String) =
            logEvent(eventCategory, eventAction, eventLabel, tag, message)

        @JvmStatic
        fun send(eventCategory: String, eventAction: String, eventLabel: String, tag: String, message: String) =
            logEvent(eventCategory, eventAction, eventLabel, tag, message)

        /** prefix, value, suffix in a builder left open for more appends, as buildString. */
        @JvmStatic
        fun buildLine(value: Any?, prefix: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        fun builderAround(value: Any?, prefix: String, suffix: String): StringBuilder = buildLine(value, prefix, suffix)

        @JvmStatic
        fun newBuilder(value: Any?, prefix: String, suffix: String): StringBuilder = buildLine(value, prefix, suffix)

        @JvmStatic
        fun buildTimeClause(value: Any?, prefix: String, suffix: String): StringBuilder = buildLine(value, prefix, suffix)

        /** Appends value then key to [pair] and returns the whole text, as appendValue. */
        @JvmStatic
        fun appendInt(value: Any?, key: String, pair: StringBuilder): String = pair.append(value).append(key).toString()

        @JvmStatic
        fun appendAndBuild(value: Any?, key: String, pair: StringBuilder): String = appendInt(value, key, pair)

    }

    override fun onError(e: VideoFrameProcessingException) {
    }

    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // Returns "" rather than null when the context has no application info.
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        when(kind){
            18 -> {
                // A track group: its formats (none when the list is missing) and its id ("" when
                // missing), read back by the library's own bundle creator.
                return TrackGroup.CREATOR.fromBundle(bundle)
            }
            else -> {
                // The ad groups, resume position, content duration and removed-group count are
                // read back by the library's own bundle creator.
                return AdPlaybackState.CREATOR.fromBundle(bundle)
            }
        }
    }

    override fun invoke(listener: Any) {
        // Only the default kind reports an error; the other kinds ignore the event
        when (kind) {
            // These kinds only cast; a listener of the wrong type throws ClassCastException.
            2, 3, 4, 5 -> listener as AnalyticsListener
            7 -> listener as PlayerListener
            else -> (listener as Player.Listener).onPlayerError(
                ExoPlaybackException.createForUnexpected(ExoTimeoutException(1), 1003)
            )
        }
    }


}
