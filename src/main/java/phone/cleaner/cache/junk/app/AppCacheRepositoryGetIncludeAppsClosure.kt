/*
 * For each installed app, looks up its id in table a by matching the package name in column b. It
 * then loads the rows of table a whose column f equals that id as AppCacheInfo, through
 * IncludeAppRowMapper. An app with at least one such row gets those rows as its pathBeans and is
 * appended to result. Apps with no id or no rows are skipped.
 */
package phone.cleaner.cache.junk.app
import phone.cleaner.cache.junk.app.AppCacheBean as AppCacheItem

import android.database.sqlite.SQLiteDatabase

import org.jetbrains.anko.db.LongParser
import org.jetbrains.anko.db.select


internal class AppCacheRepositoryGetIncludeAppsClosure(
        private val installedApps: MutableList<AppCacheItem>,
        private val repository: AppCacheRepository,
        private val result: MutableList<AppCacheItem>
) : (SQLiteDatabase) -> Unit {

    override fun invoke(it: SQLiteDatabase) {
        // A single try surrounds the whole loop, so an exception ends the remaining apps and is
        // logged, but apps already added stay in result.
        try {
            for (item in installedApps) {
                // parseOpt gives null when no row matches the package, so the let block and the
                // app are skipped.
                it.select("a")
                        .whereSimple("b = ?", item.packageName)
                        .parseOpt(LongParser)
                        ?.let { id ->
                            it.select("a")
                                    .whereSimple("f = ?", id.toString())
                                    .parseList(IncludeAppRowMapper(repository))
                                    .also { list ->
                                        if (list.isNotEmpty()) {
                                            // pathBeans is cleared first so that calling this
                                            // again on the same beans does not duplicate their
                                            // entries.
                                            item.pathBeans.also { cacheInfos ->
                                                cacheInfos.clear()
                                                cacheInfos.addAll(list)
                                            }
                                            result.add(item)
                                        }
                                    }
                        }
            }
        } catch (e: Exception) {
            repository.logException(e)
        }
    }
}
