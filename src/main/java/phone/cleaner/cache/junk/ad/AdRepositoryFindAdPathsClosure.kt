/*
 * Loads every row of table a as an AdPath through AdPathRowMapper, in the order the query returns
 * them.
 */
package phone.cleaner.cache.junk.ad

import android.database.sqlite.SQLiteDatabase

import org.jetbrains.anko.db.select

internal object AdRepositoryFindAdPathsClosure : (SQLiteDatabase) -> List<AdPath> {

    override fun invoke(it: SQLiteDatabase): List<AdPath> {
        return it.select("a")
                .parseList(AdPathRowMapper())
    }
}
