/*
 * Serves as a database callback: for each cache entry it finds a row id by package hash, then
 * loads the path rows keyed by that id. Any exception is logged and ends the loop.
 */
package phone.cleaner.cache.junk.app

import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.LongParser
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.parseOpt
import org.jetbrains.anko.db.select

class JunkRecordCleaner(val entries: ArrayList<AppCacheBean>, val logger: ErrorLogger, val removedEntries: ArrayList<AppCacheBean>) :
    (SQLiteDatabase) -> Unit {

    // Loads the stored paths of each entry; entries that have any are collected into removedEntries.
    override fun invoke(db: SQLiteDatabase) {
        try {
            for (entry in entries) {
                // parseOpt yields null when no row matches, and the elvis continue then skips this
                // entry.
                val id = db.select("a")
                        .whereSimple("b = ?", entry.packageNameHash)
                        .exec { parseOpt(LongParser) } ?: continue
                val paths = db.select("a").whereSimple("f = ?", id.toString()).exec {
                    parseList(IncludeAppRowMapper(AppCacheRepository(logger.appContext)))
                }
                // With no rows, the entry keeps its current paths and is not added to
                // removedEntries.
                if (paths.isNotEmpty()) {
                    entry.pathBeans.clear()
                    entry.pathBeans.addAll(paths)
                    removedEntries.add(entry)
                }
            }
        } catch (ex: Exception) {
            logger.logStackTrace(ex)
        }
    }
}
