package core.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import android.util.TypedValue
import com.google.android.exoplayer2.Bundleable
import com.google.common.primitives.Ints
import com.inmobi.media.a2_2
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.analytics.AnalyticsListener as PlaybackListener

/**
 * One class serves several callback interfaces; kind picks the behaviour in fromBundle.
 * Left out, as nothing of the app constructs it for them: apply with its kind 9 (media3 track
 * group field D_2.c, for the kept-out TrackListFunction) and its other kinds (datatransport's
 * EventStore transport-context query), onResult (Play Billing a_2 with InMobi mh) and parse
 * (Crashlytics report JSON), with their CursorFunction, Function, ResultListener and
 * ElementParser sides.
 */
class ValueConverter(
    val kind: Int
) : ListenerSet.Event<PlaybackListener>, Bundleable.Creator<Bundleable> {

    /**
     * Only kind is kept; the event time and value are discarded.
     */
    constructor(eventTime: PlaybackListener.EventTime?, value: Any?, kind: Int) : this(kind)

    /**
     * Only kind is kept; the name, time and duration are discarded.
     */
    constructor(eventTime: PlaybackListener.EventTime?, name: String?, time: Long, duration: Long, kind: Int) : this(kind)

    /**
     * Does nothing for any kind.
     */
    override fun invoke(p1: PlaybackListener) {
        // every kind only requires a non-null listener
    }

    override fun fromBundle(p0: Bundle): Bundleable {
        // Kind 4 builds a Caption; any other kind builds a TrackRequest.
        return when (kind) {
            // A copy of the served exoplayer Cue.fromBundle: the served creator does the same work.
            4 -> return com.google.android.exoplayer2.text.Cue.CREATOR.fromBundle(p0)
            else->{
                // Both the track group bundle and the track array are required; a missing key
                // throws NullPointerException.
                // A copy of the served exoplayer TrackSelectionOverride.fromBundle.
                return com.google.android.exoplayer2.trackselection.TrackSelectionOverride.CREATOR.fromBundle(p0)
            }
        }


    }


    companion object{
        /**
         * Converts the given value in applicable pixels based on the DisplayMetrics.
         *
         */
        @JvmStatic
        fun toPixels(context: Context,  unitType: Int, value: Float): Float {
            // For example, TypedValue.COMPLEX_UNIT_DIP with value 10 on a screen of density 2.0
            // gives 20f.
            return TypedValue.applyDimension(unitType, value, context.resources.displayMetrics)
        }

        @JvmStatic
        fun  concatClassName(r: Number,string: String): String {
            // Uses the runtime class of the boxed number, e.g. an Int 5 with "x" gives
            // "java.lang.Integerx".
            return r.javaClass.getName()+ string
        }

        @JvmStatic
        fun buildString(expectedClass: String, actualClass: String, field: String, addToParent: a2_2): String {
            // Only field and addToParent are used; expectedClass and actualClass do not affect the
            // result.
            return StringBuilder(field).append(addToParent).toString()
        }



    }
}
