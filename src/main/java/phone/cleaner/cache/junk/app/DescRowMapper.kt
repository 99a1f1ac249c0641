/*
 * Maps a row to a pair of column c as text and column d passed through TextCipher.decrypt.
 */
package phone.cleaner.cache.junk.app

import crypto.TextCipher

import org.jetbrains.anko.db.MapRowParser

class DescRowMapper : MapRowParser<Pair<String, String>> {
    override fun parseRow(map: Map<String, Any?>): Pair<String, String> =
            map["c"].toString() to TextCipher.decrypt(map["d"].toString(), "o>Lb#D7aqTQa9Fb+")!!
}
