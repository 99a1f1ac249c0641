package app.media.query

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import app.callbacks.TextFormatter
import app.tasks2.ActionDispatcher
import gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete
import androidx.sqlite.SQLiteStatement as SqlStatement

class ArrangeDeleteDaoImpl(val database: RoomDatabase) : ArrangeDeleteDao {
    val insertionAdapter = ArrangeDeleteInsertionAdapter()
    override fun saveArrange(delete: ArrangeDelete) {
        val _action =  ActionDispatcher2(0, this, delete)
        androidx.room.util.performBlocking(database, false, true, _action)
    }

    override fun countPending(): Int {
        val _action =  ActionDispatcher(1)
        return (androidx.room.util.performBlocking(database, true, false, _action) as Number).toInt()
    }

    override fun countForPath(path: String): Int {
        // The cast requires branch 0 of MediaQueryBlock to produce a Number.
        return (androidx.room.util.performBlocking(database, false, true, MediaQueryBlock(path, 0)) as Number).toInt()
    }

    override fun deleteArranged(list: List<String>?) {
        val _stringBuilder = TextFormatter.newBuilderWith("delete FROM arrange_delete  where path COLLATE NOCASE in (")
        // A null list still counts as one placeholder, so the IN list is never empty. With a list
        // of 3 paths, i_2.a is given 3.
        val _inputSize: Int = list?.size ?: 1
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val action = MediaActionLambda(0, _stringBuilder.toString(), list)
        androidx.room.util.performBlocking(database, false, true, action)
    }

    class ArrangeDeleteInsertionAdapter : androidx.room.EntityInsertAdapter<Any?>() {
        /**
         * Bind positions 1 to 11 must follow the column order of the INSERT text in b(). For
         * example, otherValue goes to column otherValueStr.
         */
        override fun bind(stmt: SqlStatement, entity: Any?) {
            val it = entity as ArrangeDelete
            val id = it.id
            if (id == null) stmt.bindNull(1)
            else stmt.bindLong(1, id)

            val filename = it.filename
            if (filename == null) stmt.bindNull(2)
            else stmt.bindText(2, filename)

            stmt.bindText(3, it.path)

            val lastAddTime = it.lastAddTime
            if (lastAddTime == null) stmt.bindNull(4)
            else stmt.bindLong(4, lastAddTime)

            val otherStr = it.otherValue
            if (otherStr == null) stmt.bindNull(5)
            else stmt.bindText(5, otherStr)

            val otherStr1 = it.otherValue1
            if (otherStr1 == null) stmt.bindNull(6)
            else stmt.bindText(6, otherStr1)

            val otherStr2 = it.otherValue2
            if (otherStr2 == null) stmt.bindNull(7)
            else stmt.bindText(7, otherStr2)

            stmt.bindLong(8, it.otherValueInt.toLong())
            stmt.bindLong(9, it.otherValueInt1.toLong())
            stmt.bindLong(10, it.otherValueInt2.toLong())
            stmt.bindLong(11, it.otherValueLong)
        }

        override fun createQuery(): String {
            // OR REPLACE overwrites any existing row that conflicts on a unique key instead of
            // failing.
            return "INSERT OR REPLACE INTO `arrange_delete` (`id`,`filename`,`path`,`lastAddTime`,`otherValueStr`,`otherValueStr1`,`otherValueStr2`,`otherValueInt`,`otherValueInt1`,`otherValueInt2`,`otherValueLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }
    }
}
