/*
 * Converts LockParams to and from a one-field JSON object that holds the folder id.
 */
package app.journal

import app.json.parseJson
import com.google.gson.JsonObject

/**
 * [LockParams] 的 Codec:JSON `{"folderId": Long}`。
 *
 * `folderId` 是加密(加锁)操作的目标文件夹,decode 失败返回 `null`。
 */
internal object FolderIdCodec : Codec<LockParams> {

    override fun serialize(params: LockParams): String =
        JsonObject().apply { addProperty("folderId", params.folderId) }.toString()

    override fun decode(s: String?): LockParams? {
        if (s.isNullOrBlank()) return null
        try {
            val obj = parseJson(s).asJsonObject
            // A missing folderId key yields null, so decode returns null instead of building a
            // LockParams with a default id.
            val folderName = obj.takeIf { it.has("folderId") }?.get("folderId")?.asLong
            return folderName?.let { LockParams(it) }
        } catch (e: Exception) {
            return null
        }
    }

}
