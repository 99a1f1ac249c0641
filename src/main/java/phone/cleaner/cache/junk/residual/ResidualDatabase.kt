/*
 * Creates an SQLite database file named "r" with three tables, reached through one helper per
 * process. InstanceHolder.getInstance builds the helper lazily under a lock and caches it in the
 * companion's instance field, which stays publicly writable. onCreate builds the schema on the
 * first open. onUpgrade does nothing, so a version change leaves the existing tables as they are.
 */
package phone.cleaner.cache.junk.residual

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import sqlhelper.AUTOINCREMENT
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper as DatabaseHelper
import sqlhelper.INTEGER
import sqlhelper.NOT_NULL
import sqlhelper.PRIMARY_KEY
import sqlhelper.TEXT
import sqlhelper.UNIQUE
import sqlhelper.createTable

class ResidualDatabase(context: Context, str: String) : DatabaseHelper(context, str) {

    class InstanceHolder {
        @Synchronized
        fun getInstance(ctx: Context): ResidualDatabase {
            var db = ResidualDatabase.instance
            if (db == null) {
                // The application context is used so the cached helper does not keep the caller's
                // context alive.
                db = ResidualDatabase(ctx.applicationContext, "r")
                ResidualDatabase.instance = db
            }
            return db
        }
    }

    companion object {
        var instance: ResidualDatabase? = null
        val instanceHolder = InstanceHolder()
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Table c has an autoincrement key a, a required text column b and optional text columns c
        // to e.
        db.createTable(
            "c",
            "a" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
            "b" to TEXT + NOT_NULL,
            "c" to TEXT,
            "d" to TEXT,
            "e" to TEXT,
        )
        // Same shape as table c plus a column f. Its column c is unique, so inserting a repeated
        // value there fails.
        db.createTable(
            "a",
            "a" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
            "b" to TEXT + NOT_NULL,
            "c" to TEXT + UNIQUE,
            "d" to TEXT,
            "e" to TEXT,
            "f" to TEXT,
        )
        // Here b is a nullable integer instead of required text, and the optional text columns run
        // up to g.
        db.createTable(
            "b",
            "a" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
            "b" to INTEGER,
            "c" to TEXT,
            "d" to TEXT,
            "e" to TEXT,
            "f" to TEXT,
            "g" to TEXT,
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
