/*
 * Builds one AppCacheInfo per row. Column b is decrypted as the path, c becomes the name and d the
 * folderId, and standard is true only when e parses to 1.
 */
package phone.cleaner.cache.junk.app

import crypto.TextCipher

import cacheinfo.AppCacheInfo

import org.jetbrains.anko.db.MapRowParser

class IncludeAppRowMapper(val repository: AppCacheRepository) : MapRowParser<AppCacheInfo> {

    override fun parseRow(map: Map<String, Any?>): AppCacheInfo {
        val appCacheInfo = AppCacheInfo(0)
        // If any step fails, the exception is logged and the object is still returned. Fields set
        // before the failure stay, and the rest keep their initial values.
        try {
            val path = TextCipher.decrypt(map["b"].toString(), "42W#RE>KWDRMaFy;")!!
            val name = map["c"].toString()
            appCacheInfo.also {
                it.standard = map["e"].toString().toInt() == 1
                it.folderId = map["d"].toString().toInt()
                it.name = name
                it.path = path
            }
        } catch (e: Exception) {
            repository.logException(e)
        }
        return appCacheInfo
    }
}
