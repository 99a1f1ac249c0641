/*
 * Opens one shared SQLite database named "c" at version 1 through Anko's managed helper. On first
 * creation it builds four tables, each keyed by an autoincrementing integer column "a".
 */
package phone.cleaner.cache.junk.app

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.AUTOINCREMENT
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable

class CacheDbHelper(context: Context,
                    name: String,
                    factory: SQLiteDatabase.CursorFactory?,
                    version: Int) : ManagedSQLiteOpenHelper(context, name, factory, version) {

    companion object {
        /**
         * Holds the one helper for the process; getInstance creates it lazily.
         */
        private var instance: CacheDbHelper? = null

        /**
         * Synchronized so concurrent first calls cannot build two helpers. The application context
         * is stored, so the helper never keeps a shorter-lived context.
         */
        @Synchronized
        fun getInstance(ctx: Application): CacheDbHelper {
            if (instance == null) {
                instance = CacheDbHelper(ctx.getApplicationContext(), "c", null, 1)
            }
            return instance!!
        }
    }

    /**
     * Runs only when the database file is first created. The true flag makes each createTable skip
     * a table that already exists.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // Column "b" is UNIQUE, so inserting a second row with the same "b" value violates the
        // constraint.
        db.createTable("c", true, Pair("a", INTEGER + PRIMARY_KEY + AUTOINCREMENT),
                Pair("b", TEXT + UNIQUE),
                Pair("d", TEXT),
                Pair("e", TEXT),
                Pair("f", TEXT))

        db.createTable("a", true, Pair("a", INTEGER + PRIMARY_KEY + AUTOINCREMENT),
                Pair("b", TEXT),
                Pair("c", INTEGER),
                Pair("f", INTEGER),
                Pair("d", INTEGER),
                Pair("e", INTEGER),
                Pair("g", TEXT),
                Pair("h", TEXT),
                Pair("i", TEXT))

        db.createTable("b", true, Pair("a", INTEGER + PRIMARY_KEY + AUTOINCREMENT),
                Pair("b", INTEGER),
                Pair("c", TEXT),
                Pair("d", TEXT),
                Pair("e", TEXT),
                Pair("f", TEXT),
                Pair("g", TEXT)
        )

        db.createTable("d", true, Pair("a", INTEGER + PRIMARY_KEY + AUTOINCREMENT),
                Pair("b", TEXT),
                Pair("c", TEXT),
                Pair("d", TEXT),
                Pair("e", TEXT)
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }
}
