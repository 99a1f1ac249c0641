/*
 * Converts UnlockParams to and from a compact Gson JSON string that uses the short keys origParent
 * and isFav. decode returns null for null, blank or unparseable input.
 */
package app.recovery
import app.journal.Codec

import app.events.Analytics
import com.google.gson.JsonNull
import com.google.gson.JsonObject

internal object UnlockParamsSerializer : Codec<UnlockParams> {
    override fun encode(params: UnlockParams): String {
        val json = JsonObject().apply {
            addProperty("unlockOption", params.unlockOption)
            addProperty("unlockTime", params.unlockTime)

            if (params.originalParentPath != null) {
                addProperty("origParent", params.originalParentPath)
            } else {
                add("origParent", JsonNull.INSTANCE)
            }

            addProperty("isFav", params.isFavorite)
        }
        return json.toString()
    }

    override fun decode(s: String?): UnlockParams? {
        if (s.isNullOrBlank()) return null
        return try {
            val json = Analytics.parseJson(s).asJsonObject
            // A missing key falls back to a default, so {"unlockTime":5} decodes to
            // ORIGINAL_FOLDER, 5, an empty parent and false.
            UnlockParams(
                unlockOption = json["unlockOption"]?.asString ?: "ORIGINAL_FOLDER",
                unlockTime = json["unlockTime"]?.asLong ?: 0L,
                originalParentPath = json["origParent"]?.asString ?: "",
                isFavorite = json["isFav"]?.asBoolean ?: false
            )
        } catch (e: Exception) {
            // Any parse or type error lands here, for example a root that is not an object or a
            // JSON null stored under origParent.
            null
        }

    }

}
