/*
 * Queries table b for rows whose column c equals TextCipher.encode of lan between two fixed pieces
 * of text. It maps each row through AdDescRowMapper and collects the result into a Long-to-String
 * map.
 */
package phone.cleaner.cache.junk.ad

import android.database.sqlite.SQLiteDatabase

import crypto.TextCipher

import org.jetbrains.anko.db.select

internal class AdRepositoryFindAdDescMapClosure(
        private val lan: String
) : (SQLiteDatabase) -> Map<Long, String> {

    override fun invoke(it: SQLiteDatabase): Map<Long, String> {
        // toMap keeps the last row for a repeated id.
        return it.select("b")
                .whereSimple("c = ?", TextCipher.encode("xZZ?&8(2" + lan + "7%U[vV@9")!!)
                .parseList(AdDescRowMapper())
                .toMap()
    }
}
