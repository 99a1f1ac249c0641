/*
 * Converts a ModifiedState to JSON holding newModified and back; decode returns null for null,
 * blank or unparsable input.
 */
package app.recovery
import app.journal.Codec

import com.google.gson.JsonObject
import app.events.Analytics

/**
 * 前态编解码：JSON 中的 newModified（修改时间）。
 */
object ModifiedStateCodec : Codec<ModifiedState> {
    override fun encode(s: ModifiedState) = JsonObject().apply { addProperty("newModified", s.modified) }.toString()

    override fun decode(raw: String?): ModifiedState? {
        if (raw.isNullOrBlank()) return null
        return try {
            val json = Analytics.parseJsonElement(raw).asJsonObject
            // Unlike FolderStateCodec, a missing newModified key is not treated as an error: it
            // decodes to ModifiedState(0).
            val v = json.takeIf { it.has("newModified") }?.get("newModified")?.asLong ?: 0L
            ModifiedState(v)
        } catch (_: Exception) { null }
    }
}
