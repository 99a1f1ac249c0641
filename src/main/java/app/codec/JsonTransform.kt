package app.codec

import android.util.JsonReader
import java.io.IOException
import java.util.Collections

/**
 * Reading of the JSON that crash reports are stored in: each report part has an [ObjectParser]
 * that reads one JSON object, and [parseArray] reads a JSON array of such objects.
 */
object JsonTransform {

    /** Reads one JSON value (the reader stands at its start) into the part it describes. */
    fun interface ObjectParser {
        @Throws(IOException::class)
        fun readFromJson(reader: JsonReader): Any
    }

    /**
     * Reads the JSON array the reader stands at, each element with [parser], and returns the
     * elements in their order as a list that cannot be changed.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseArray(reader: JsonReader, parser: ObjectParser): List<Any> {
        val items = ArrayList<Any>()
        reader.beginArray()
        while (reader.hasNext()) {
            items.add(parser.readFromJson(reader))
        }
        reader.endArray()
        return Collections.unmodifiableList(items)
    }
}
