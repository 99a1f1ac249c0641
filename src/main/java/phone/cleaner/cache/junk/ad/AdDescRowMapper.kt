/*
 * Maps a row to a pair of column b parsed as a Long and column d passed through
 * TextCipher.decrypt.
 */
package phone.cleaner.cache.junk.ad

import crypto.TextCipher

import org.jetbrains.anko.db.MapRowParser

class AdDescRowMapper : MapRowParser<Pair<Long, String>> {

    override fun parseRow(map: Map<String, Any?>) =
            map["b"].toString().toLong() to TextCipher.decrypt(map["d"].toString(), "a2AkQyH%gJK9=Vv]")!!
}
