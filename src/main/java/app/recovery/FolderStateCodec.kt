/*
 * Converts a FolderState to JSON of the form {"folderId": n} and back. decode returns null for
 * null, blank or unparsable input, or when the folderId key is missing, instead of throwing.
 */
package app.recovery
import app.journal.Codec

import app.events.Analytics
import com.google.gson.JsonObject

object FolderStateCodec : Codec<FolderState> {
    override fun encode(s: FolderState) = JsonObject().apply { addProperty("folderId", s.folderId) }.toString()

    override fun decode(raw: String?): FolderState? {
        if (raw.isNullOrBlank()) return null
        return try {
            val json = Analytics.parseJsonElement(raw).asJsonObject
            val v = json.takeIf { it.has("folderId") }?.get("folderId")?.asLong ?: return null
            FolderState(v)
        } catch (_: Exception) { null }
    }
}
