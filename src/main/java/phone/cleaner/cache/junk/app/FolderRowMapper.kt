/*
 * Maps a row to a pair of columns a and b, both read as text.
 */
package phone.cleaner.cache.junk.app

import org.jetbrains.anko.db.MapRowParser

class FolderRowMapper : MapRowParser<Pair<String, String>> {
    override fun parseRow(map: Map<String, Any?>): Pair<String, String> =
            map["a"].toString() to map["b"].toString()
}
