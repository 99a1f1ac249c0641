/*
 * Converts MoveParams to and from a JSON object with newModified and deletedTS keys.
 */
package app.journal

import com.google.gson.JsonObject
import app.json.parseJson

// JSON codec for the move timestamps (newModified, deletedTS).
object TimestampCodec : Codec<MoveParams> {

    override fun decode(json: String?): MoveParams? {
        // Null, blank or non-object JSON decodes to null rather than throwing.
        if (json.isNullOrBlank()) return null
        val jsonObject: JsonObject = try {
            parseJson(json).asJsonObject
        } catch (e: Exception) {
            return null
        }
        return try {
            // A missing key defaults to 0, and a value that cannot be read as a long makes decode
            // return null.
            val newModified = jsonObject.get("newModified")?.asLong ?: 0L
            val deletedTs = jsonObject.get("deletedTS")?.asLong ?: 0L
            MoveParams(newModified, deletedTs)
        } catch (e: Exception) {
            null
        }
    }

    override fun encode(params: MoveParams): String {
        val resultJson = JsonObject().apply {
            addProperty("newModified", params.newModified)
            addProperty("deletedTS", params.deletedTS)
        }
        return resultJson.toString()
    }
}
