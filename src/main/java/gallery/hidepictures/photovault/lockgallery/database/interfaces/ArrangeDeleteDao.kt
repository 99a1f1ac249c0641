/*
 * Maintains the arrange_delete table through a RoomDatabase: it deletes rows by one path or by a
 * list of paths, inserts a row, and counts rows. Every method hands a connection callback to
 * Room's performBlocking. The writes pass false, true, which means write access inside a
 * transaction, and count passes true, false, which means read-only with no transaction. The list
 * delete builds its SQL here and passes the text and the list to PathListStatement, which binds
 * one value per placeholder.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.dispatch.MultiActionFunction
import app.dispatch4.DebugDialogCallback
import app.sqltext.SqlPlaceholders
import gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete
import parser.BaseJsonParser

class ArrangeDeleteDao(
    @JvmField
    val __db: RoomDatabase,
) : BaseFragment {
    /**
     * Binds an ArrangeDelete into the eleven-column INSERT OR REPLACE statement.
     */
    @JvmField
    val __insertAdapterOfArrangeDelete: ArrangeDeleteInsertAdapter = ArrangeDeleteInsertAdapter()

    override fun deleteByPaths(list: List<String>?) {
        val _sqlSb: StringBuilder = StringBuilder()
        _sqlSb.append("delete FROM arrange_delete  where path COLLATE NOCASE in (")
        val _argCount: Int
        // A null list still needs one placeholder, because PathListStatement binds a single NULL
        // in that case. path IN (NULL) matches no row, so nothing is deleted. Otherwise the
        // placeholder count equals list.size, one text value per path.
        if (list == null) {
            _argCount = 1
        } else {
            _argCount = list.size
        }
        SqlPlaceholders.appendPlaceholders(_sqlSb, _argCount)
        _sqlSb.append(")")
        val _sql: String = _sqlSb.toString()
        // PathListStatement variant 0 binds each path as text, steps once and returns Unit, so
        // this call reports no count.
        performBlocking(__db, false, true, PathListStatement(0, list, _sql))
    }

    override fun insert(arrangeDelete: ArrangeDelete) {
        performBlocking(__db, false, true, MultiActionFunction(10, this, arrangeDelete))
    }

    override fun count(): Int {
        // The callback's untyped result is narrowed through Number to Int, so it must come back
        // numeric.
        val _result: Int = (performBlocking(__db, true, false, DebugDialogCallback<Any?>(7)) as Number).toInt()
        return _result
    }

    override fun deleteByPath(path: String): Int {
        // MediaStatement variant 0 runs the case-insensitive delete and returns
        // ChangeCounter.notifyChange's value. That value must be a Number for this cast to
        // succeed.
        val _result: Int = (performBlocking(__db, false, true, MediaStatement(path, 0)) as Number).toInt()
        return _result
    }

    class ArrangeDeleteInsertAdapter : BaseJsonParser<ArrangeDelete>() {
        /**
         * The returned text is the SQL that writeItem binds into. OR REPLACE makes a row that
         * conflicts with an existing key overwrite that row instead of failing.
         */
        override fun getTableName(): String = "INSERT OR REPLACE INTO `arrange_delete` (`id`,`filename`,`path`,`lastAddTime`,`otherValueStr`,`otherValueStr1`,`otherValueStr2`,`otherValueInt`,`otherValueInt1`,`otherValueInt2`,`otherValueLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Indexes 1 to 11 follow the column list in getTableName. Nullable fields bind NULL when
         * absent, while path and the four numeric other-values are always bound directly.
         */
        override fun writeItem(statement: SQLiteStatement, entity: ArrangeDelete) {
            if (entity.id == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, entity.id!!)
            }
            if (entity.filename == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, entity.filename!!)
            }
            statement.bindText(3, entity.path)
            if (entity.lastAddTime == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, entity.lastAddTime!!)
            }
            if (entity.otherValue == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, entity.otherValue!!)
            }
            if (entity.otherValue1 == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, entity.otherValue1!!)
            }
            if (entity.otherValue2 == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, entity.otherValue2!!)
            }
            statement.bindLong(8, entity.otherValueInt.toLong())
            statement.bindLong(9, entity.otherValueInt1.toLong())
            statement.bindLong(10, entity.otherValueInt2.toLong())
            statement.bindLong(11, entity.otherValueLong)
        }
    }
}
