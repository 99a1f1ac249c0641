package core.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import android.util.JsonReader
import android.util.TypedValue
import androidx.media3.common.D_2
import billing.ResultListener
import com.google.android.exoplayer2.Bundleable
import com.google.common.base.Function
import com.google.common.primitives.Ints
import com.inmobi.media.a2_2
import com.inmobi.media.mh
import java.io.IOException
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.analytics.AnalyticsListener as PlaybackListener
import persistence.EventStore
import reportjson.ReportJson

/**
 * One class serves several callback interfaces; kind picks the behaviour in apply and fromBundle.
 */
class ValueConverter(
    val kind: Int
) : EventStore.CursorFunction<Any?, Any?>,
    ListenerSet.Event<PlaybackListener>, Bundleable.Creator<Bundleable>, ResultListener, ReportJson.ElementParser<Any?>,
    Function<Any?, Any?> {

    /**
     * Only kind is kept; the event time and value are discarded.
     */
    constructor(eventTime: PlaybackListener.EventTime?, value: Any?, kind: Int) : this(kind)

    /**
     * Only kind is kept; the name, time and duration are discarded.
     */
    constructor(eventTime: PlaybackListener.EventTime?, name: String?, time: Long, duration: Long, kind: Int) : this(kind)

    override fun onResult(p0: com.android.billingclient.api.a_2, p1: MutableList<*>) {
        mh.a(p0, p1)
    }


    override fun apply(cursor: Any?): Any? {

        // Kind 9 expects a D_2 and returns its field c; every other kind expects a SQLiteDatabase,
        // and a wrong type throws ClassCastException.
        return when (kind) {
            9->(cursor as D_2).c
            else -> {
                // DISTINCT over the join yields each transport context that has at least one event
                // exactly once.
                EventStore.withCursor((cursor as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    emptyArray()), sg.bigo.ads.n.l_2())
            }

        }
    }

    /**
     * Does nothing for any kind.
     */
    override fun invoke(p1: PlaybackListener) {
        // every kind only requires a non-null listener
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader?): Any? {
        // A null reader throws NullPointerException here.
        return ReportJson.parseElement(reader!!)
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
