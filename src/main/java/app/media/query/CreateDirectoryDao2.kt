/*
 * A Room DAO for the directories_create table. Each method wraps its work in a callback object and
 * runs it through performBlocking on the database. The name-list read passes read-only true, and
 * the count and save pass in-transaction true. Saving goes through ConnectionAction kind 0, which
 * calls back into this DAO's inserter to bind and run the insert.
 */
package app.media.query

import androidx.room.RoomDatabase
import app.dispatch4.DispatchLambda
import app.dispatch4.MediaDbCallback
import gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory
import org.jetbrains.annotations.NotNull
import androidx.sqlite.SQLiteStatement

class CreateDirectoryDao2(@NotNull val database: RoomDatabase) : CreateDirectoryDao {
    @NotNull
    val inserter = DirectoryInserter()

    @Suppress("UNCHECKED_CAST")
    override fun getDirectoryNames(): List<String> {
        val lambda = DispatchLambda(1)
        // The result is cast unchecked to List<String>, so a callback that returns anything else
        // fails at the caller's first element access.
        val result = androidx.room.util.performBlocking(database, true, false, lambda)
        return result as List<String>
    }

    override fun countDirectories(
        newPath: String,
        excludePath2: String
    ): Int {
        val lambda = MediaDbCallback(1, newPath, excludePath2)
        // The callback's result is taken as any Number and narrowed with toInt.
        val result = androidx.room.util.performBlocking(database, false, true, lambda) as Number
        return result.toInt()
    }

    override fun saveDirectory(directory: CreateDirectory) {
        // Kind 0 needs this DAO as target, because it reaches the inserter through it.
        val lambda = ConnectionAction(0, this, directory)
        androidx.room.util.performBlocking(database, false, true, lambda)
    }

    class DirectoryInserter : androidx.room.EntityInsertAdapter<CreateDirectory>() {
        override fun createQuery(): String {
            // OR REPLACE means a row that conflicts on a unique key, such as the same id, is
            // deleted and the new one is inserted.
            return "INSERT OR REPLACE INTO `directories_create` (`id`,`createDirectoryPath`,`isHide`,`createTime`,`modifyTime`,`otherValueStr`,`otherValueStr1`,`otherValueStr2`,`otherValueInt`,`otherValueInt1`,`otherValueInt2`,`otherValueLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        override fun bind(
            statement: SQLiteStatement,
            entity: CreateDirectory
        ) {
            val directory = entity
            val id = directory.id
            // A null id binds SQL NULL. The twelve binds follow the column list in order, so the
            // indices 1 to 12 must stay in step with createQuery.
            if (id == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, id)
            }
            statement.bindText(2, directory.createDirectoryPath)
            // The boolean is stored as 1 for hidden and 0 otherwise.
            if (directory.isHide) { statement.bindLong(3, 1) } else { statement.bindLong(3, 0) }
            statement.bindLong(4, directory.createTime)
            statement.bindLong(5, directory.modifyTime)
            val otherValue = directory.otherValue
            if (otherValue == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, otherValue)
            }
            val otherValue1 = directory.otherValue1
            if (otherValue1 == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, otherValue1)
            }
            val otherValue2 = directory.otherValue2
            if (otherValue2 == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, otherValue2)
            }
            // The three Int fields are widened to Long, because the statement binds integers only
            // as Long.
            statement.bindLong(9, directory.otherValueInt.toLong())
            statement.bindLong(10, directory.otherValueInt1.toLong())
            statement.bindLong(11, directory.otherValueInt2.toLong())
            statement.bindLong(12, directory.otherValueLong)
        }
    }
}
