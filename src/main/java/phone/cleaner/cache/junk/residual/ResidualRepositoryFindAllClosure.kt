/*
 * Given an open database, loads every row of table "a" whose column "b" is one of the given paths
 * and parses each into a ResidualFile. It then fills in each item's category from a second query
 * on table "b" keyed by the item's id.
 */
package phone.cleaner.cache.junk.residual
import phone.cleaner.cache.junk.residual.ResidualFile as ResidualItem

import android.database.sqlite.SQLiteDatabase

import codec.NameDecoder

import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select

internal class ResidualRepositoryFindAllClosure(
    private val paths: Set<String>,
    private val repo: ResidualRepository,
    private val language: String
) : (SQLiteDatabase) -> List<ResidualItem> {
    override fun invoke(db: SQLiteDatabase): List<ResidualItem> {
        // Quotes inside a value are doubled so it stays one SQL literal
        val query =
            db.select("a").whereSimple("b in (${paths.joinToString(",") { "'${it.replace("'", "''")}'" }})")
        val list = query.exec { this.parseList(ResidualRowParser()) }
        list.forEach { item ->
            db.select("b")
                .whereSimple("b = ?", item.id.toString())
                .exec { parseList(tracking.ChangeCounter()) }
                .run {
                    // The second query's rows come back as key/value pairs; when keys repeat, the
                    // last pair wins.
                    val map = this.toMap()
                    val key = NameDecoder.decode("n3r%(%A3" + language + "7%U[vV@9")
                    // The lookup key is decoded from a string that embeds the language code. If
                    // the map lacks that key, a second fixed decoded key is tried, and a null or
                    // empty result becomes "Other".
                    item.category = if (map.containsKey(key)) {
                        map[key] as String?
                    } else map[NameDecoder.decode("n3r%(%A3en7%U[vV@9")] as String?
                    if (item.category.isNullOrEmpty()) item.category = "Other"
                }
        }
        return list
    }
}
