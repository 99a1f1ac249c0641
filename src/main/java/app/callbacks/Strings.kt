/*
 * Pairs a kind-tagged callback object, which restores bundled objects, resets bottom padding when
 * insets arrive and receives analytics listener events, with a set of stateless static helpers.
 * The helpers build strings, check whether slf4j levels are enabled and create event builders for
 * them, report analytics events, read a binder from a Parcel and narrow a Long to an Int with a
 * check. The helpers work only on their arguments, apart from `reportEvent`, which reads the app
 * held by `AppHolder`.
 */
package app.callbacks

import android.os.Bundle
import app.holder.AppHolder
import app.util3.AppHelpers
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import android.os.Parcel
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.gms.dynamic.IObjectWrapper
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity

/**
 * `kind` selects the behaviour of `apply`, `g`, `invoke` and `m`. The secondary constructors keep
 * only a kind and drop their other arguments.
 * Left out, as the one construction (kind 27, an analytics listener event) uses only invoke: a
 * (exoplayer2's FLAC extension loader), apply (obfuscated library encoders L9/K9/U1), l (Compose
 * colour-space h_2), m (Firebase AbtRegistrar/ExecutorsRegistrar lambdas), invoke kinds 0, 1, 12
 * (obfuscated player listeners), the constructors over obfuscated media3 types, and the uncalled
 * helpers over Compose draw-scope (N/M/X4/a0), slf4j holder J7.t_2, Pangle kq and ML Kit zzai/zzae.
 * The listener side, named by its obfuscated form, is media3's ListenerSet.Event; reportEvent calls
 * the app's AppHolder/AppHelpers/LogUtils that its obfuscated calls stood for (as Logger.reportEvent).
 */
class Strings(
    val kind: Int
) :
    androidx.media3.common.util.ListenerSet.Event<Any>,
    com.google.android.exoplayer2.Bundleable.Creator<com.google.android.exoplayer2.Bundleable>,
    androidx.core.view.OnApplyWindowInsetsListener {

    /**
     * Because extra arguments are dropped, two instances with the same kind behave the same
     * whatever else was passed.
     */
    constructor(kind: Int, first: Any?, second: Any?) : this(kind)

    constructor(source: Any?, kind: Int) : this(kind)

    override fun fromBundle(bundle: Bundle): com.google.android.exoplayer2.Bundleable {
        // Kind 14 restores a playback exception. Every other kind, including unknown ones, is read
        // as a track group array.
        when (kind) {
            14 -> {
                return ExoPlaybackException.CREATOR.fromBundle(bundle)
            }
            else -> {
                // A missing list gives an empty TrackGroupArray instead of a failure.
                return com.google.android.exoplayer2.source.TrackGroupArray.CREATOR.fromBundle(bundle)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBarSize=CleanResultActivity.DEFAULT_INT
        insets.getInsets(7)
        // Start, top and end padding are kept and the bottom padding is set to 0, whatever the
        // insets hold.
        view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd,0)

        return insets
    }

    override fun invoke(listener: Any) {
        // Whatever the kind, the listener is cast to AnalyticsListener, so a listener of any other
        // type fails with ClassCastException.
        when (kind) {
            24, 25, 26 , 27 -> {
                listener as androidx.media3.exoplayer.analytics.AnalyticsListener
            }
            else -> {
                listener as androidx.media3.exoplayer.analytics.AnalyticsListener
            }
        }
    }

    companion object {
        @JvmStatic
        fun concat5(s:String, s2:String, s3:String, s4:String, s5:String):StringBuilder{
            return StringBuilder(s).append(s2).append(s3).append(s4).append(s5)
        }

        @JvmStatic
        fun reportEvent(
            eventType: String,
            screenName: String,
            extraInfo: String,
            errorMessage: String
        ) {
            AppHolder.app
            AppHelpers.logAnalyticsParam(AppHolder.app, eventType, screenName, extraInfo)
            LogUtils.log(errorMessage)
        }

        @JvmStatic
        fun appendThree(
            builder: StringBuilder,
            first: String,
            second: String,
            third: String
        ) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }


        @JvmStatic
        fun isLevelEnabled(l: org.slf4j.Logger, level: org.slf4j.event.Level): Boolean {
            // These cases match slf4j's `Level.toInt` values from TRACE (0) to ERROR (40). Any
            // other value throws.
            return when (level.toInt()) {
                0 -> l.isTraceEnabled
                10 -> l.isDebugEnabled
                20 -> l.isInfoEnabled
                30 -> l.isWarnEnabled
                40 -> l.isErrorEnabled
                else -> throw IllegalArgumentException("Level [$level] not recognized.")
            }
        }

        @JvmStatic
        fun levelEvent(l: org.slf4j.Logger, level: org.slf4j.event.Level): org.slf4j.spi.LoggingEventBuilder {
            // A disabled level returns `org.slf4j.spi.NOPLoggingEventBuilder.singleton()` instead of building an event.
            return if (l.isEnabledForLevel(level)) {
                l.makeLoggingEventBuilder(level)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }

        @JvmStatic
        fun warnEvent(l: org.slf4j.Logger): org.slf4j.spi.LoggingEventBuilder {
            return if (l.isWarnEnabled) {
                l.makeLoggingEventBuilder(org.slf4j.event.Level.WARN)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }

        @JvmStatic
        fun traceEvent(l: org.slf4j.Logger): org.slf4j.spi.LoggingEventBuilder {
            return if (l.isTraceEnabled) {
                l.makeLoggingEventBuilder(org.slf4j.event.Level.TRACE)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }

        @JvmStatic
        fun infoEvent(l: org.slf4j.Logger): org.slf4j.spi.LoggingEventBuilder {
            return if (l.isInfoEnabled) {
                l.makeLoggingEventBuilder(org.slf4j.event.Level.INFO)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }

        @JvmStatic
        fun debugEvent(l: org.slf4j.Logger): org.slf4j.spi.LoggingEventBuilder {
            return if (l.isDebugEnabled) {
                l.makeLoggingEventBuilder(org.slf4j.event.Level.DEBUG)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }

        @JvmStatic
        fun errorEvent(l: org.slf4j.Logger): org.slf4j.spi.LoggingEventBuilder {
            return if (l.isErrorEnabled) {
                l.makeLoggingEventBuilder(org.slf4j.event.Level.ERROR)
            } else {
                org.slf4j.spi.NOPLoggingEventBuilder.singleton()
            }
        }


        @JvmStatic
        fun createBackStackRecord(
            oldFragmentManager: androidx.fragment.app.FragmentManager,
            newFragmentManager: androidx.fragment.app.FragmentManager
        ): androidx.fragment.app.FragmentTransaction {
            // Only `newFragmentManager` is used. The returned transaction has no effect until the
            // caller commits it.
            return newFragmentManager.beginTransaction()

        }

        @JvmStatic
        fun unwrapBinder(binderWrapper: Parcel): IObjectWrapper? {
            // The Parcel is recycled before returning, so the caller must not read it afterwards.
            val unwrap = IObjectWrapper.Stub.asInterface(binderWrapper.readStrongBinder())
            binderWrapper.recycle()
            return unwrap
        }


        @JvmStatic
        fun concatWithLong(leftLong: Long, text1: String, text2: String): StringBuilder {
            // The parts come out in the order text, number, text: (5, "a", "b") gives "a5b".
            return StringBuilder(text1).append(leftLong).append(text2)
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            val result = value.toInt()
            // 2147483648L becomes -2147483648 as an Int, which differs once widened back to Long,
            // so it throws. 42L comes back as 42.
            if (value != result.toLong()) {
                throw ArithmeticException()
            }
            return result
        }
    }
}
