package app.codec

import android.os.Bundle
import android.util.JsonReader
import app.callbacks3.AnalyticsListener as PlaybackEventListener
import app.callbacks4.PlayerListener
import app.common.ListenerSet
import com.google.firebase.components.ComponentContainer
import app.components.ComponentFactory
import app.exoutil.EventListenerSet
import androidx.media3.extractor.Extractor
import app.extractor.ExtractorsFactory
import app.helpers.Strings
import app.media.MediaEntry
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.Execution.Thread as ReportThread
import app.stats.AppSession
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.common.base.Function
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * `kind` selects behaviour per interface; the float constructor fixes it to 1.
 */
class ModuleAdapter(val kind: Int) : JsonTransform.ObjectParser, ListenerSet.Event, EventListenerSet.Event,
    ComponentFactory, ExtractorsFactory.ExtensionLoader.ConstructorSupplier, Continuation<Any?, Any?>,
    com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>, Function<Any?, Any?> {
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)
    constructor(eventTime: PlaybackEventListener.EventTime?, value: Float) : this(1)

    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any {
        var name: String? = null
        var importance: Int? = null
        var frames: List<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> importance = reader.nextInt()
                "frames" -> {
                    // Each frame element is parsed by ElementAdapter kind 0.
                    frames = JsonTransform.parseArray(reader, ElementAdapter(0))
                    if (frames == null) {
                        throw NullPointerException("Null frames")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Missing names accumulate in order, e.g. " name importance frames" when all three are
        // absent.
        var missing = ""
        if (name == null) {
            missing += " name"
        }
        if (importance == null) {
            missing += " importance"
        }
        if (frames == null) {
            missing = Strings.concat(missing, " frames")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // Frames and name are proven non-null by the check above.
        @Suppress("UNCHECKED_CAST")
        val frameList = frames as List<ReportThread.Frame>
        return ReportThread.builder().setImportance(importance!!).setFrames(frameList).setName(name!!).build()
    }

    override fun apply(t: Any?): Any? {
        // Only narrows the type; a non-MediaEntry argument throws ClassCastException, null passes
        // through.
        return t as MediaEntry?
    }

    override fun create(componentContainer: ComponentContainer): Any? {
        return if (kind == 7) {
            TransportRegistrar.c(componentContainer)
        }
        else if (kind == 10) {
            // The user-agent publisher of Firebase's platform info, built by its own component factory
            // from the registered library versions and the global version registrar.
            DefaultUserAgentPublisher.component().factory.create(componentContainer)
        }
        else {
            FirebaseSessionsRegistrar.c(componentContainer)
        }
    }

    override fun invoke(t: Any?) {
        if (kind == 1) {
            (t as PlaybackEventListener);
        }
        else if (kind == 2) {
            (t as PlaybackEventListener);
        }
        else if (kind == 3) {
            (t as PlaybackEventListener);
        }
        else if (kind == 4) {
            (t as PlaybackEventListener);
        }
        else if (kind == 5) {
            (t as PlayerListener);
        }
        else {
            (t as PlayerListener);
        }
    }

    override fun getConstructor(): Constructor<*>? {
        // Unlike the FLAC supplier there is no availability check, so an absent class throws
        // instead of yielding null.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
            .asSubclass(Extractor::class.java)
            .getConstructor()
    }

    override fun then(task: Task<Any?>): Any? {
        // Ignores the task and always yields 403.
        return 403
    }

    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.Bundleable {
        return when (kind) {
            // A media item: a missing id becomes "", and each absent configuration falls back to
            // its default instance.
            13 -> com.google.android.exoplayer2.MediaItem.CREATOR.fromBundle(bundle)
            // A thumb rating: the stored rating type must be 3, and the rated flag picks whether
            // the thumbs-up value is read.
            else -> com.google.android.exoplayer2.ThumbRating.CREATOR.fromBundle(bundle)
        }
    }

    companion object {

        /**
         * Integer division truncates toward zero: 7*3/2+1 = 11. A zero divisor throws
         * ArithmeticException.
         */
        @JvmStatic
        fun mulDivAdd(value: Int, factor: Int, divisor: Int, offset: Int): Int = value * factor / divisor + offset

        @JvmStatic
        fun killProcess(status: Int, message: String?): RuntimeException {
            // The process is killed before exit runs, so the status and the returned exception are
            // normally never reached; the return type lets callers write `throw`.
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(status)
            return RuntimeException(message)
        }

        @JvmStatic
        fun formatPair(first: Int, prefix: String, second: Int, middle: String?, suffix: String?): String =
            "$prefix$first$middle$second$suffix"

        @JvmStatic
        fun appendLong(value: Long, prefix: String): String = "$prefix$value"

        @JvmStatic
        fun concatAndLoadSession(first: String, second: String, expression: String?): String {
            val joined = first + second
            // Result unused; `expression` is also ignored.
            AppSession.getInstance()
            return joined
        }

        /**
         * Mutates and keeps the caller's builder; the returned string includes any earlier
         * content.
         */
        @JvmStatic
        fun appendFlag(builder: StringBuilder, flag: Boolean, suffix: String?): String {
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }
    }
}
