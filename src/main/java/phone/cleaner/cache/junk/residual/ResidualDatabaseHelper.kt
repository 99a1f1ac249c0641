/*
 * Opens the SQLite database "r" through Anko's managed helper and, when it is first created,
 * builds three tables: "c", "a" and "b". Each table is keyed by an autoincrement integer column
 * "a". One helper is kept in the companion's instance field and handed out by the synchronized
 * provider, which is how the residual scanner reaches it. onUpgrade is empty, so changing the
 * version number migrates nothing.
 */
package phone.cleaner.cache.junk.residual

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.AUTOINCREMENT
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.NOT_NULL
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable

class ResidualDatabaseHelper(ctx: Context, dbName: String, factory: SQLiteDatabase.CursorFactory?, version: Int)
    : ManagedSQLiteOpenHelper(ctx, dbName, factory, version) {

    class InstanceProvider() {
        /**
         * The lock makes concurrent first calls build only one helper, and later calls reuse it.
         * The helper is built from the application context, so it never holds on to an activity.
         */
        @Synchronized
        fun getInstance(ctx: Context): ResidualDatabaseHelper {
            var instance = ResidualDatabaseHelper.instance
            if (instance == null) {
                instance = ResidualDatabaseHelper(ctx.applicationContext, "r", null, 1)
                ResidualDatabaseHelper.instance = instance
            }
            return instance
        }

    }

    companion object {
        val provider = InstanceProvider()
        var instance: ResidualDatabaseHelper? = null
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Passing true makes each create run only when the table is missing, so opening a file
        // that already has these tables leaves their rows as they are. The UNIQUE constraint on
        // "b" in "c" and "a" rejects a second row with the same "b".
        db.createTable("c", true,
                Pair("a", INTEGER + PRIMARY_KEY + AUTOINCREMENT),
                Pair("b", TEXT + UNIQUE),
                Pair("c", TEXT),
                Pair("d", TEXT),
                Pair("e", TEXT))
        db.createTable("a", true,
                Pair("a", INTEGER + PRIMARY_KEY + AUTOINCREMENT),
                Pair("b", TEXT + UNIQUE),
                Pair("c", TEXT + NOT_NULL),
                Pair("d", TEXT),
                Pair("e", TEXT),
                Pair("f", TEXT))
        db.createTable("b", true,
                Pair("a", INTEGER + PRIMARY_KEY + AUTOINCREMENT),
                Pair("b", INTEGER),
                Pair("c", TEXT),
                Pair("d", TEXT),
                Pair("e", TEXT),
                Pair("f", TEXT),
                Pair("g", TEXT))
    }

    /**
     * Left empty: a higher version number neither drops nor alters the existing tables.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
