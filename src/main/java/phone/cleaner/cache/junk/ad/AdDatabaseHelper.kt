/*
 * Creates the SQLite schema for the ad junk rules and keeps one helper per process. As read by the
 * collector, table a maps a path code (b) to an id (a), and table b holds names (d) per id (b) and
 * language (c).
 */
package phone.cleaner.cache.junk.ad

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.helper.RefCountedDbHelper
import sqlhelper.*
import sqlhelper.createTable

/**
 * 操作AD垃圾扫描数据
 */
class AdDatabaseHelper(context: Context, name: String) :
    RefCountedDbHelper(context, name) {

    override fun onCreate(db: SQLiteDatabase) {
        db.createTable(
            "a",
            "a" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
            "b" to TEXT + UNIQUE,
            "c" to TEXT,
            "d" to TEXT,
            "e" to TEXT,
        )
        db.createTable(
            "b",
            "a" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
            "b" to TEXT,
            "c" to TEXT,
            "d" to TEXT,
            "e" to TEXT,
            "f" to TEXT,
            "g" to TEXT,
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object InstanceProvider {
        private var instance: AdDatabaseHelper? = null

        /**
         * Synchronized so that concurrent first calls build only one helper. It keeps the
         * application context so the cached instance does not hold an Activity.
         */
        @Synchronized
        fun getInstance(context: Context): AdDatabaseHelper {
            return instance ?: AdDatabaseHelper(
                context.applicationContext,
                "a"
            ).also { instance = it }
        }
    }
}
