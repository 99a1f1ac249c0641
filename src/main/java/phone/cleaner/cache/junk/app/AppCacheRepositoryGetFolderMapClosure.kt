/*
 * Adds folder rows from table d to hashMap, keeping only rows whose column a is one of the map's
 * current keys. Each row becomes a column a to column b pair through FolderRowMapper.
 */
package phone.cleaner.cache.junk.app

import android.database.sqlite.SQLiteDatabase

import org.jetbrains.anko.db.select

internal class AppCacheRepositoryGetFolderMapClosure(
        private val hashMap: MutableMap<String, String>
) : (SQLiteDatabase) -> Unit {

    override fun invoke(it: SQLiteDatabase) {
        val folders = it.select("d")
                .whereSimple("a in (${hashMap.keys.joinToString(",")})")
                .parseList(FolderRowMapper())

        // putAll overwrites values for keys already present and leaves the other entries
        // untouched.
        hashMap.putAll(folders.toMap())
    }
}
