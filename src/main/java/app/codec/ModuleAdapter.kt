package app.codec

import android.os.Bundle
import app.callbacks3.AnalyticsListener as PlaybackEventListener
import app.callbacks4.PlayerListener
import app.common.ListenerSet
import app.exoutil.EventListenerSet
import app.stats.AppSession
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * `kind` selects behaviour per interface; the float constructor fixes it to 1.
 * Left out, as nothing constructs this class: readFromJson (Crashlytics' report-thread JSON parser),
 * apply (a Guava Function narrowing to a media type that exists nowhere), create (Firebase's
 * Transport/Sessions registrar lambdas) and getConstructor (exoplayer2's MIDI extension loader).
 */
class ModuleAdapter(val kind: Int) : ListenerSet.Event, EventListenerSet.Event, Continuation<Any?, Any?>,
    com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable> {
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)
    constructor(eventTime: PlaybackEventListener.EventTime?, value: Float) : this(1)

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

        /** For example ("home_type_", "photos", "value") gives "home_type_photosvalue". */
        @JvmStatic
        fun concatChecked(prefix: String, value: String?, suffix: String?): String = "$prefix$value$suffix"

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
