package app.codec

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform

import ads.loader.AdHelper
import app.compat.DispatchAdapter
import logging.Logger2
import app.stats.AppSession
import app.upgrade.HomeUpdateChecker
import app.update.UpdateCheckerHolder
import parser.BaseJsonParser
import gallery.hidepictures.photovault.lockgallery.media.helpers2.GdprConsentHelper

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener

import com.google.android.datatransport.Transformer
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.StarRating
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.io.IOException
import java.nio.charset.Charset

// Left out, as the constructions pass 12 and 26 (a consent result callback): create with its
// ComponentFactory side (Firebase Sessions' internal registrar), the constructor over media3's
// internal AudioSink.a_2, and the uncalled computeSize (play-billing protobuf zzby) and
// appendViewText (an obfuscated RecyclerView member); also the app.media.MediaPlayerInterface.ResultListener
// side, declared nowhere: onResult serves GdprConsentHelper.ResultCallback (kind 26).
class MediaBundleCodec(val keyVal: Int) : JsonTransform.ObjectParser,
    androidx.media3.common.util.ListenerSet.Event<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    Transformer<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Bundleable.Creator<Bundleable>,
    GdprConsentHelper.ResultCallback,
    OnApplyWindowInsetsListener,
    LibraryVersionComponent.VersionExtractor<Context>
{
    @Suppress("UNUSED_PARAMETER")
    constructor(value: Int, time: Long, eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) : this(5)

    constructor(eventTime: AnalyticsListener.EventTime) : this(3)
    constructor(eventTime: AnalyticsListener.EventTime, name: String, first: Long, second: Long) : this(2)

    companion object {
        // يجمع أول سلسلتين فقط
        @Suppress("UNUSED_PARAMETER")
        fun concatAndCheck(a: String, b: String, c: String): String {
            // Only a and b are joined, and c is ignored.
            val s = StringBuilder(a).append(b).toString()
            AppSession.getInstance()
            return s
        }

        fun concatFour(a: String, b: String, c: String, d: String): String = a + b + c + d

        // A new builder holding first followed by second, for callers that keep appending.
        @JvmStatic
        fun newBuilderTwo(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

        // يدمج hashCode للنص مع superHash ثم يضرب في multiplier
        @JvmStatic
        fun hashCombine(superHash: Int, multiplier: Int, stringToEncode: String): Int {
            // With superHash 1, "a" (hash 97) and multiplier 31, the result is (1 + 97) * 31 =
            // 3038. Overflow wraps silently.
            return (superHash + stringToEncode.hashCode()) * multiplier
        }

        fun appendThree(builder: StringBuilder, a: String, b: String, c: String): String {
            builder.append(a)
            builder.append(b)
            builder.append(c)
            return builder.toString()
        }

        fun builderOf(a: String, b: String): StringBuilder {
            return StringBuilder().append(a).append(b)
        }

        fun builderOfThree(a: String, b: String, c: String): StringBuilder {
            return StringBuilder(a).append(b).append(c)
        }

        fun logAndRecordEvent(s1: String, s2: String, s3: String, tag: String) {
            AppSession.getInstance()
            AdHelper.logSimpleEvent(AppSession.getInstance(), s1, s2, s3)
            Logger2.log(tag)
        }

        fun appendErrorAndLog(tag: String?, builder: StringBuilder, e: Throwable) {
            builder.append(e.message)
            BaseJsonParser.debugLog(tag, builder.toString())
        }
    }

    override fun apply(input: Any?): Any? {
        val json = CrashlyticsReportJsonTransform().reportToJson(input as CrashlyticsReport)
        // The JSON text is encoded as UTF-8 bytes.
        return json.toByteArray(Charset.forName("UTF-8"))
    }

    @Throws(IOException::class)
    override fun readFromJson(source: JsonReader): Any {
        var libraryName: String? = null
        var arch: String? = null
        var buildId: String? = null

        source.beginObject()
        while (source.hasNext()) {
            when (source.nextName()) {
                "libraryName" -> {
                    libraryName = source.nextString()
                    // A JSON null here makes nextString throw rather than return null, so the
                    // check is a second guard.
                    if (libraryName == null) throw NullPointerException("Null libraryName")
                }
                "arch" -> {
                    arch = source.nextString()
                    if (arch == null) throw NullPointerException("Null arch")
                }
                "buildId" -> {
                    buildId = source.nextString()
                    if (buildId == null) throw NullPointerException("Null buildId")
                }
                else -> source.skipValue()
            }
        }
        source.endObject()

        var missing = if (arch == null) " arch" else ""
        if (libraryName == null) missing = missing + " libraryName"
        if (buildId == null) missing = DispatchAdapter.concat(missing, " buildId")
        // Every absent field is listed. For example, a missing arch and buildId gives "Missing
        // required properties: arch buildId".
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")

        // The non-null assertions cannot fail, because the check above already threw for any
        // missing field.
        return CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch.builder()
            .setArch(arch!!).setLibraryName(libraryName!!).setBuildId(buildId!!).build()
    }

    override fun then(result: Any?): Task<Any?> {
        result as ConfigFetchHandler.a_2?
        return Tasks.forResult(null)
    }

    override fun onResult(enabled: Boolean) {
        // The checker is created lazily on first use and shared through UpdateCheckerHolder
        // afterwards (as MainActivityBooleanCallback does for its own bit).
        if (UpdateCheckerHolder.instance == null) {
            UpdateCheckerHolder.instance = HomeUpdateChecker()
        }
        val localArg = UpdateCheckerHolder.instance

        if (localArg != null) {
            // يضبط أو يمسح البت 4 في الأعلام
            localArg.upgradeType = if (enabled) {
                localArg.upgradeType or 4
            } else {
                localArg.upgradeType and 4.inv()
            }
            // Start runs only once all flag bits are clear and a start is pending. Clearing
            // pending first makes it run at most once per request.
            if (localArg.upgradeType == 0 && localArg.pendingShow) {
                localArg.pendingShow = false
                // When there is no activity, the pending request is still cleared and nothing
                // starts; showUpgradeDialog shows it on mainActivity in its lifecycleScope.
                localArg.mainActivity?.let { activity ->
                    localArg.showUpgradeDialog()
                }
            }
        }
    }

    override fun extract(context: Context): String {
        val appInfo = context.applicationInfo
        // The value is read only on API 24 and above. Older devices, or a null applicationInfo,
        // yield an empty string.
        return if (appInfo != null && Build.VERSION.SDK_INT >= 24) {
            // The app's minimum SDK level, as the library's "android-min-sdk" extractor reads it.
            appInfo.minSdkVersion.toString()
        } else {
            ""
        }
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        if (keyVal == 17) {
            return ExoPlaybackException.CREATOR.fromBundle(bundle)

        } else if (keyVal == 18) {
            // Each missing key falls back to the matching field of the default Format; the
            // initialization data is read from its base-36 numbered keys up to the first gap.
            return Format.CREATOR.fromBundle(bundle)
        } else if (keyVal == 19) {
            // The stored rating type must be 2; max stars defaults to 5 and -1.0f marks an
            // unrated value.
            return StarRating.CREATOR.fromBundle(bundle)
        } else if (keyVal == 24) {
            // A missing list gives an empty TrackGroupArray; each group bundle is decoded with
            // the TrackGroup creator.
            return TrackGroupArray.CREATOR.fromBundle(bundle)
        } else {
            // Missing numeric or boolean keys read as 0 or false, and a missing int array, long
            // array or URI list as an empty one.
            return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle)
        }
    }

    override fun invoke(listener: Any) {
        when(keyVal) {
            // Values 2 to 4 expect a media3 listener and 5 expects an exoplayer2 listener. Every
            // other value calls F() on an x_2.b_2.
            2, 3, 4 -> listener as AnalyticsListener
            5 -> listener as com.google.android.exoplayer2.analytics.AnalyticsListener
            else -> (listener as Player.Listener).onRenderedFirstFrame()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // This sets the top margin only and keeps the other margins. It throws ClassCastException
        // if the view's layout params are not MarginLayoutParams.
        params.topMargin = insets.getInsets(7).top
        view.layoutParams = params

        return insets
    }
}
