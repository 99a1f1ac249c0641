package phone.cleaner.cache.junk.ad

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.helper.RefCountedDbHelper
import app.helper.SqlTypes
import app.helper.createTable

/**
 * 操作AD垃圾扫描数据
 */
class AdDatabaseHelper(context: Context, name: String) :
    RefCountedDbHelper(context, name) {

    /**
     * Table a holds path entries with a unique column b; table b holds names keyed by entry id and
     * language.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.createTable(
            "a",
            "a" to SqlTypes.INTEGER + SqlTypes.PRIMARY_KEY + SqlTypes.AUTOINCREMENT,
            "b" to SqlTypes.TEXT + SqlTypes.UNIQUE,
            "c" to SqlTypes.TEXT,
            "d" to SqlTypes.TEXT,
            "e" to SqlTypes.TEXT,
        )
        db.createTable(
            "b",
            "a" to SqlTypes.INTEGER + SqlTypes.PRIMARY_KEY + SqlTypes.AUTOINCREMENT,
            "b" to SqlTypes.TEXT,
            "c" to SqlTypes.TEXT,
            "d" to SqlTypes.TEXT,
            "e" to SqlTypes.TEXT,
            "f" to SqlTypes.TEXT,
            "g" to SqlTypes.TEXT,
        )
    }

    /**
     * A version change leaves the existing tables as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object InstanceProvider {
        private var instance: AdDatabaseHelper? = null

        /**
         * Keeps one process-wide instance bound to the application context; synchronisation makes
         * concurrent first calls share it.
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
