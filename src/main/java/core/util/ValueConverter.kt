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
import captions.Caption
import com.google.android.exoplayer2.Bundleable
import com.google.common.base.Function
import com.google.common.primitives.Ints
import com.inmobi.media.a2_2
import com.inmobi.media.mh
import java.io.IOException
import listeners.ListenerSet
import media.TrackRef
import persistence.EventStore
import reportjson.ReportJson
import tracks.TrackRequest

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
            4->{
                val builder = Caption.Builder()
                val text = p0.getCharSequence(Caption.KEY_TEXT)
                if (text != null) {
                    builder.text = text
                }
                val textAlignment = p0.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                if (textAlignment != null) {
                    builder.textAlignment = textAlignment
                }
                val multiRowAlignment = p0.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                if (multiRowAlignment != null) {
                    builder.multiRowAlignment = multiRowAlignment
                }
                val bitmap = p0.getParcelable<Bitmap>(Caption.KEY_BITMAP) as Bitmap?
                if (bitmap != null) {
                    builder.bitmap = bitmap
                }


                // Line and line type are applied only as a pair; if either key is missing, both
                // keep the builder defaults.
                if (p0.containsKey(Caption.KEY_LINE) && p0.containsKey(Caption.KEY_LINE_TYPE)) {
                    builder.line = p0.getFloat(Caption.KEY_LINE)
                    builder.lineType = p0.getInt(Caption.KEY_LINE_TYPE)
                }
                val intKey1 = Caption.KEY_LINE_ANCHOR
                if (p0.containsKey(intKey1)) {
                    builder.lineAnchor = p0.getInt(intKey1)
                }
                val floatKey1 = Caption.KEY_POSITION
                if (p0.containsKey(floatKey1)) {
                    builder.position = p0.getFloat(floatKey1)
                }
                val intKey2 = Caption.KEY_POSITION_ANCHOR
                if (p0.containsKey(intKey2)) {
                    builder.positionAnchor = p0.getInt(intKey2)
                }

                // Text size and its type are applied only as a pair, like line and line type.
                if (p0.containsKey(Caption.KEY_TEXT_SIZE) && p0.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                    builder.textSize = p0.getFloat(Caption.KEY_TEXT_SIZE)
                    builder.textSizeType = p0.getInt(Caption.KEY_TEXT_SIZE_TYPE)
                }
                val floatKey2 = Caption.KEY_SIZE
                if (p0.containsKey(floatKey2)) {
                    builder.size = p0.getFloat(floatKey2)
                }
                val floatKey3 = Caption.KEY_BITMAP_HEIGHT
                if (p0.containsKey(floatKey3)) {
                    builder.bitmapHeight = p0.getFloat(floatKey3)
                }
                val intKey3 = Caption.KEY_WINDOW_COLOR
                if (p0.containsKey(intKey3)) {
                    builder.windowColor = p0.getInt(intKey3)
                    builder.windowColorSet = true
                }
                val booleanKey = Caption.KEY_WINDOW_COLOR_SET
                // The colour counts as set only when KEY_WINDOW_COLOR_SET is true; a missing flag
                // reads as false and clears the flag set above.
                if (!p0.getBoolean(booleanKey, false)) {
                    builder.windowColorSet = false
                }
                val intKey4 = Caption.KEY_VERTICAL_TYPE
                if (p0.containsKey(intKey4)) {
                    builder.verticalType = p0.getInt(intKey4)
                }
                val floatKey4 = Caption.KEY_SHEAR_DEGREES
                if (p0.containsKey(floatKey4)) {
                    builder.shearDegrees = p0.getFloat(floatKey4)
                }



                return builder.build()
            }
            else->{
                // Both the track group bundle and the track array are required; a missing key
                // throws NullPointerException.
                return TrackRequest(
                    TrackRef.CREATOR.fromBundle(
                    p0.getBundle(TrackRequest.KEY_TRACK_GROUP)!!

                        ) as TrackRef,
                    Ints.z(
                        p0.getIntArray(TrackRequest.KEY_TRACKS)!!
                         )
                )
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
