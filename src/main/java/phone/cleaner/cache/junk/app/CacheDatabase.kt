/*
 * SQLite helper whose onCreate builds four tables, each keyed by an autoincrementing integer
 * column a, and whose onUpgrade does nothing. The companion keeps a single instance per process,
 * created on first request.
 */
package phone.cleaner.cache.junk.app

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import dbhelper.ColumnTypes
import dbhelper.ManagedDbHelper
import dbhelper.createTable

class CacheDatabase(
    context: Context,
    databaseName: String
) : ManagedDbHelper(context, databaseName) {

    override fun onCreate (db: SQLiteDatabase) {
        // Column b of table c is the only NOT NULL column besides the keys.
        db.createTable(
            "c",
            Pair("a", ColumnTypes.INTEGER.withModifier(ColumnTypes.PRIMARY_KEY).withModifier(ColumnTypes.AUTOINCREMENT)),
            Pair("b", ColumnTypes.TEXT.withModifier(ColumnTypes.NOT_NULL)),
            Pair("d", ColumnTypes.TEXT),
            Pair("e", ColumnTypes.TEXT),
            Pair("f", ColumnTypes.TEXT)
        )

        db.createTable(
            "a",
            Pair("a", ColumnTypes.INTEGER.withModifier(ColumnTypes.PRIMARY_KEY).withModifier(ColumnTypes.AUTOINCREMENT)),
            Pair("b", ColumnTypes.TEXT),
            Pair("c", ColumnTypes.INTEGER),
            Pair("f", ColumnTypes.INTEGER),
            Pair("d", ColumnTypes.INTEGER),
            Pair("e", ColumnTypes.INTEGER),
            Pair("g", ColumnTypes.TEXT),
            Pair("h", ColumnTypes.TEXT),
            Pair("i", ColumnTypes.TEXT)
        )

        db.createTable(
            "b",
            Pair("a", ColumnTypes.INTEGER.withModifier(ColumnTypes.PRIMARY_KEY).withModifier(ColumnTypes.AUTOINCREMENT)),
            Pair("b", ColumnTypes.INTEGER),
            Pair("c", ColumnTypes.TEXT),
            Pair("d", ColumnTypes.TEXT),
            Pair("e", ColumnTypes.TEXT),
            Pair("f", ColumnTypes.TEXT),
            Pair("g", ColumnTypes.TEXT)
        )

        db.createTable(
            "d",
            Pair("a", ColumnTypes.INTEGER.withModifier(ColumnTypes.PRIMARY_KEY).withModifier(ColumnTypes.AUTOINCREMENT)),
            Pair("b", ColumnTypes.TEXT),
            Pair("c", ColumnTypes.TEXT),
            Pair("d", ColumnTypes.TEXT),
            Pair("e", ColumnTypes.TEXT)
        )
    }

    /**
     * Left empty, so a version change keeps existing tables as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private var instance : CacheDatabase? = null

        @Synchronized
        fun getInstance(ctx : Application) : CacheDatabase
        {
            return instance ?: CacheDatabase(ctx.applicationContext,"c").apply { instance = this }
        }
    }
}
