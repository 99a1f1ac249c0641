/*
 * Turns a two-timestamp state into a JSON string and back: serialize casts its input to
 * ModifiedState2 and writes both fields, and decode rebuilds a ModifiedState2 from that text.
 */
package app.recovery
import app.journal.Codec

import com.google.gson.JsonObject
import events.Analytics

/** Serialises [ModifiedState2] to/from a compact JSON object string. */
internal object ModifiedStampCodec : Codec<Any> {
    override fun serialize(state: Any): String {
        state as ModifiedState2
        return JsonObject().apply {
            addProperty("newModified", state.newModified)
            addProperty("deletedTS", state.deletedTS)
        }.toString()
    }

    override fun decode(data: String?): Any? {
        if (data.isNullOrBlank()) return null
        return try {
            val root = Analytics.parseJson(data).asJsonObject
            // A missing or JSON-null field decodes as 0L, so {"newModified":5} yields
            // ModifiedState2(5, 0).
            val newModified = if (root.has("newModified")) root.get("newModified")?.takeUnless { it.isJsonNull }?.asLong ?: 0L else 0L
            val deletedTS = if (root.has("deletedTS")) root.get("deletedTS")?.takeUnless { it.isJsonNull }?.asLong ?: 0L else 0L
            ModifiedState2(newModified, deletedTS)
        } catch (e: Exception) {
            // Any exception from parsing or converting, such as a non-object root or a non-numeric
            // field, returns null, like blank input does.
            null
        }
    }
}
