package app.journal

import app.json.parseJson
import com.google.gson.JsonObject

/**
 * [CopyParams] 的 Codec:JSON `{"newModified": Long}`。
 *
 * `newModified` 是 COPY 记录写入 MediaDB 时副本的新 `modified` 时间戳。
 *
 * `decode` 在输入为 null、空白或无法解析时返回 null;`newModified` 缺失时返回
 * `CopyParams(newModified = 0L)`。
 */
internal object ModifiedStateCodec : Codec<CopyParams> {

    override fun serialize(p: CopyParams): String =
        JsonObject().apply { addProperty("newModified", p.newModified) }.toString()

    override fun decode(s: String?): CopyParams? {
        if (s.isNullOrBlank()) return null
        try {
            val obj = parseJson(s).asJsonObject
            // A missing key gives 0L, but a value that is not a number throws, so the whole decode
            // returns null.
            val newModified = obj.takeIf { p -> p.has("newModified") }?.get("newModified")?.asLong ?: 0L
            return CopyParams(newModified)
        } catch (e: Exception) {
            return null
        }
    }
}
