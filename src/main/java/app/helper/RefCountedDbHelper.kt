/*
 * Shares one writable database among overlapping callers by counting users: the first caller opens
 * it and the last release closes it.
 */
package app.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.atomic.AtomicInteger

abstract class RefCountedDbHelper(
    context: Context,
    name: String
) : SQLiteOpenHelper(context, name, null, 1) {

    var database: SQLiteDatabase? = null
    val refCount = AtomicInteger()

    @Synchronized
    fun release() {
        if (refCount.decrementAndGet() == 0) {
            database?.close()
        }
    }

    /**
     * The lock covers only counting and opening, and block runs unlocked. The finally clause
     * always releases the count, even when opening or block throws.
     */
    fun <T> withDatabase(block: SQLiteDatabase.() -> T): T = try {
        val db = synchronized(this) {
            if (refCount.incrementAndGet() == 1) {
                database = writableDatabase
            }
            database!!
        }
        block(db)
    } finally {
        release()
    }
}
