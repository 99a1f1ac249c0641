package events

import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** JSON reading of the stamps and payloads that the events carry. */
object Analytics {
    /** The JSON tree of [json]; malformed text throws a JsonSyntaxException. */
    @JvmStatic
    fun parseJson(json: String): JsonElement = JsonParser.parseString(json)
}
