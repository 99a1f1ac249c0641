package app.codec

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.media3.common.C_2
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.callbacks3.AnalyticsListener as PlaybackEventListener
import app.callbacks4.PlayerListener
import app.common.ListenerSet
import com.google.firebase.components.ComponentContainer
import app.components.ComponentFactory
import androidx.media3.exoplayer.source.LoadEventInfo
import app.dispatch3.MediaLoadData
import com.google.android.datatransport.runtime.util.PriorityMapping
import app.exoutil.EventListenerSet
import androidx.media3.extractor.Extractor
import app.extractor.ExtractorsFactory
import app.logging.DebugLog
import app.persistence.EventStore
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.RolloutAssignment
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant
import app.stats.AppSession
import app.timeline.TimedValue
import app.tracking.EventTracker
import com.google.android.datatransport.runtime.TransportContext
import app.versions.LibraryVersions
import com.google.android.gms.internal.ads.zzea
import com.google.common.base.Function
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * `kind` selects behaviour per interface; the secondary constructors fix it to 1–7 and discard
 * their arguments.
 */
class SwitchAdapter(
    val kind: Int,
) : JsonTransform.ObjectParser, ListenerSet.Event, EventListenerSet.Event,
    androidx.media3.exoplayer.drm.b_2.b_3, com.google.android.exoplayer2.drm.c_2.b_2,
    ExtractorsFactory.ExtensionLoader.ConstructorSupplier, androidx.media3.exoplayer.mediacodec.f_2,
    Function<Any?, Any?>, ComponentFactory, com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>, OnApplyWindowInsetsListener,
    LibraryVersions.VersionExtractor, EventStore.Mapper {

    constructor(kind: Int, first: Any?, second: Any?) : this(kind)
    constructor(eventTime: PlaybackEventListener.EventTime?, index: Int) : this(3)
    constructor(eventTime: PlaybackEventListener.EventTime?, loadEventInfo: LoadEventInfo?, mediaLoadData: MediaLoadData?) : this(5)
    constructor(eventTime: PlaybackEventListener.EventTime?, item: MediaItem?, index: Int) : this(1)
    constructor(eventTime: PlaybackEventListener.EventTime?, name: String?, first: Long, second: Long) : this(4)
    constructor(eventTime: PlaybackEventListener.EventTime?, flag: Boolean) : this(6)
    constructor(eventTime: PlayerListener.EventTime?, time: Long) : this(7)

    override fun apply(t: Any?): Any? {
        return if (kind == 13) {
            (t as C_2).c
        }
        else if (kind == 25) {
            // The sentinel equals Long.MIN_VALUE + 1 and is mapped to 0, so callers cannot tell an
            // unset time from a real zero.
            val time: Long = (t as TimedValue).timeUs
            // -9223372036854775807 marks an unset time.
            if (time == -9223372036854775807L) 0L else time
        }
        else {
            // Default branch reads columns 1–3 as backend name, priority and Base64 extras; column
            // order must match the query.
            val cursor = t as Cursor
            val list = ArrayList<Any?>()
            // Consumes the cursor from its current position and does not close it; the caller owns
            // the cursor.
            while (cursor.moveToNext()) {
                val builder = TransportContext.builder()
                builder.setBackendName(cursor.getString(1))
                builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                val string = cursor.getString(3)
                // A null column gives null extras rather than an empty array; flag 0 is
                // Base64.DEFAULT.
                builder.setExtras(if (string == null) null else Base64.decode(string, 0))
                list.add(builder.build())
            }
            list
        }
    }

    /**
     * Builds a RolloutAssignment; fields it does not find are left to the builder's own checks in
     * `build`.
     */
    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any {
        val builder = RolloutAssignment.builder()
        reader.beginObject()
        while (reader.hasNext()) {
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
                    // The nested variant must contain both ids; either missing fails immediately,
                    // before the outer object ends.
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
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
                    // Both missing gives " rolloutId variantId", in that order.
                    var missing = if (rolloutId == null) " rolloutId" else ""
                    if (variantId == null) {
                        missing += " variantId"
                    }
                    if (missing.isNotEmpty()) {
                        throw IllegalStateException("Missing required properties:$missing")
                    }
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
        reader.endObject()
        return builder.build()
    }

    override fun c(mimeType: String, secure: Boolean, tunneling: Boolean): List<*> {
        return MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling)
    }

    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)

        return if (installerPackageName == null)
            ""
        else
            FirebaseCommonRegistrar.a(installerPackageName)
    }

    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.Bundleable {
        // A heart rating: the stored rating type must be 0, and the rated flag picks whether the
        // heart value is read.
        return com.google.android.exoplayer2.HeartRating.CREATOR.fromBundle(bundle)
    }

    /**
     * Intentionally empty: this kind holds nothing to release.
     */
    override fun release() {
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Reads the activity's static field; the value is unused.
        @Suppress("UNUSED_VARIABLE")
        val sortDefault: Int = DragSortActivity.SORT_DEFAULT
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Applies the inset's top value for type 7 as the top margin; the same insets are returned
        // unconsumed.
        layoutParams.topMargin = insets.getInsets(7).top
        view.layoutParams = layoutParams

        return insets
    }

    /**
     * Only casts by `kind`; kinds above 7 expect PlayerListener.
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

    override fun create(componentContainer: ComponentContainer): Any? {
        // Kind 14 uses the installations registrar; every other kind falls through to the sessions
        // registrar.
        return if (kind == 14) {
            FirebaseInstallationsRegistrar.a(componentContainer)
        }
        else FirebaseSessionsRegistrar.d(componentContainer)
    }

    override fun getConstructor(): Constructor<*>? {
        // Reflection keeps the FLAC extension optional; a missing class throws
        // ClassNotFoundException rather than returning null.
        val isFlacLibraryAvailable = java.lang.Boolean.TRUE == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
            .getMethod("isAvailable").invoke(null)
        return if (isFlacLibraryAvailable) {
            Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(Extractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    companion object {

        /**
         * Int overflow wraps silently, as Kotlin Int arithmetic does.
         */
        @JvmStatic
        fun hashStep(value: Float, seed: Int, multiplier: Int): Int =
            (java.lang.Float.floatToIntBits(value) + seed) * multiplier

        @JvmStatic
        fun concatThree(first: String, second: String?, third: String?): String = "$first$second$third"

        @JvmStatic
        fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
            builder.setSpan(StyleSpan(style), start, end, flags)
        }

        @JvmStatic
        fun logWithValue(value: String?, prefix: String, tag: String?) {
            zzea.zzf(tag, prefix + value)
        }

        @JvmStatic
        fun logError(first: String, second: String?, third: String?, fourth: String?, tag: String?) {
            Log.e(tag, "$first$second$third$fourth")
        }

        @JvmStatic
        fun trackAndLog(name: String?, param: String?, value: String?, prefix: String, message: String) {
            EventTracker.sendEvent(AppSession.getInstance(), name, param, value)
            DebugLog.write(prefix + message)
        }
    }
}
