/*
 * Implements DateTakenDao on a Room database by running each operation through performBlocking.
 * Reads use a read-only connection without a transaction, and writes use a writable connection
 * inside a transaction. Reads go to callables built per call, and list inserts go through an
 * adapter that writes INSERT OR REPLACE into date_takens.
 */
package app.media.query

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dispatch.QueryFunction
import app.gallery.model.DateTaken

class DateTakenDaoImpl(
    __db:  RoomDatabase,
) : DateTakenDao
{
    override fun saveGroups(list: ArrayList<DateTaken>)
    {
        // The whole list is inserted in one transaction, so an exception partway through rolls
        // back the batch.
        performBlocking(this.__db, false, true) { connection: SQLiteConnection -> __insertionAdapterOfDateTaken.insert(connection, list) }
    }

    override fun getGroup(path: String): DateTaken?
    {
        return performBlocking(__db, true, false, VideoController(path, 0)) as DateTaken?
    }

    override fun getAllGroups(): List<DateTaken>
    {
        return performBlocking(__db, true, false, QueryFunction(3)) as List<DateTaken>
    }

    override fun getGroupsByPaths(paths: List<String>): List<DateTaken>
    {
        val _stringBuilder = StringBuilder()
        // The selected columns must stay in the order full_path, filename, parent_path,
        // date_taken, last_fixed, because InClauseQuery kind 0 reads them by index 0 to 4.
        _stringBuilder.append("SELECT full_path, filename, parent_path, date_taken, last_fixed FROM date_takens WHERE full_path COLLATE NOCASE IN (")
        // One placeholder is added per path, so three paths give IN (?,?,?), and kind 0 binds each
        // path as text in list order.
        appendPlaceholders(_stringBuilder, paths.size)
        _stringBuilder.append(")")
        val sql = _stringBuilder.toString()
        return performBlocking(__db, true, false, InClauseQuery(0, paths, sql)) as List<DateTaken>
    }

    override fun saveGroup(group: DateTaken)
    {
        performBlocking(this.__db, false, true, OomHandler(1, this, group) )
    }

    override fun getGroupsLike(path: String): List<DateTaken>
    {
        // FolderQuery kind 0 matches parent_path exactly, ignoring case, with no wildcard.
        return performBlocking(__db, true, false, FolderQuery(path, 0)) as List<DateTaken>
    }

    val __db: RoomDatabase = __db

    val __insertionAdapterOfDateTaken: EntityInsertAdapter<DateTaken> = object : EntityInsertAdapter<DateTaken>()
    {
        override fun createQuery(): String
        {
            // OR REPLACE removes a row that conflicts on a unique constraint and inserts the new
            // one instead of failing.
            return "INSERT OR REPLACE INTO `date_takens` (`id`,`full_path`,`filename`,`parent_path`,`date_taken`,`last_fixed`) VALUES (?,?,?,?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: DateTaken)
        {
            // id is bound as NULL on every insert, so the entity's own id is never written.
            statement.bindNull(1)
            statement.bindText(2, entity.fullPath)
            statement.bindText(3, entity.filename)
            statement.bindText(4, entity.parentPath)
            statement.bindLong(5, entity.taken)
            statement.bindLong(6, entity.lastFixed.toLong())
        }
    }

}
