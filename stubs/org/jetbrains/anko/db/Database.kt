// Stand-in for Anko SQLite (org.jetbrains.anko:anko-sqlite), which no registry here serves: the
// members that the app calls, written from its calls, over Android's own SQLiteDatabase.
package org.jetbrains.anko.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.atomic.AtomicInteger

interface SqlType {
    val name: String
    operator fun plus(modifier: SqlTypeModifier): SqlType = SimpleSqlType("$name ${modifier.modifier}")
}

interface SqlTypeModifier {
    val modifier: String
}

private class SimpleSqlType(override val name: String) : SqlType
private class SimpleSqlTypeModifier(override val modifier: String) : SqlTypeModifier

val INTEGER: SqlType = SimpleSqlType("INTEGER")
val REAL: SqlType = SimpleSqlType("REAL")
val TEXT: SqlType = SimpleSqlType("TEXT")
val BLOB: SqlType = SimpleSqlType("BLOB")
val PRIMARY_KEY: SqlTypeModifier = SimpleSqlTypeModifier("PRIMARY KEY")
val NOT_NULL: SqlTypeModifier = SimpleSqlTypeModifier("NOT NULL")
val AUTOINCREMENT: SqlTypeModifier = SimpleSqlTypeModifier("AUTOINCREMENT")
val UNIQUE: SqlTypeModifier = SimpleSqlTypeModifier("UNIQUE")

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    // Column names are wrapped in backticks here. Anko writes them bare and doubles any backtick
    // in the table name, which this stub does not do.
    val cols = columns.joinToString(", ") { "`${it.first}` ${it.second.name}" }
    execSQL("CREATE TABLE ${if (ifNotExists) "IF NOT EXISTS " else ""}`$tableName`($cols);")
}

interface RowParser<out T> {
    fun parseRow(columns: Array<Any?>): T
}

interface MapRowParser<out T> {
    fun parseRow(columns: Map<String, Any?>): T
}

object LongParser : RowParser<Long> {
    override fun parseRow(columns: Array<Any?>): Long = (columns[0] as Number).toLong()
}

private fun Cursor.value(index: Int): Any? = when (getType(index)) {
    Cursor.FIELD_TYPE_NULL -> null
    Cursor.FIELD_TYPE_INTEGER -> getLong(index)
    Cursor.FIELD_TYPE_FLOAT -> getDouble(index)
    Cursor.FIELD_TYPE_BLOB -> getBlob(index)
    else -> getString(index)
}

private fun Cursor.rows(): Sequence<Int> = generateSequence { if (moveToNext()) position else null }

/**
 * This reads on from the cursor's current position and leaves the cursor open. Anko starts from
 * the first row and closes the cursor.
 */
fun <T : Any> Cursor.parseList(parser: RowParser<T>): List<T> =
    rows().map { parser.parseRow(Array(columnCount) { i -> value(i) }) }.toList()

fun <T : Any> Cursor.parseList(parser: MapRowParser<T>): List<T> =
    rows().map { parser.parseRow((0 until columnCount).associate { i -> getColumnName(i) to value(i) }) }.toList()

fun <T : Any> Cursor.parseOpt(parser: RowParser<T>): T? {
    val list = parseList(parser)
    // More than one row gives IllegalArgumentException, and only after every row has been parsed.
    // Anko checks the row count before parsing and throws SQLiteException.
    require(list.size <= 1) { "parseOpt expects at most one row, got ${list.size}" }
    return list.firstOrNull()
}

fun <T : Any> Cursor.parseOpt(parser: MapRowParser<T>): T? {
    val list = parseList(parser)
    require(list.size <= 1) { "parseOpt expects at most one row, got ${list.size}" }
    return list.firstOrNull()
}

class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String) {
    private val columns = mutableListOf<String>()
    private var selection: String? = null
    private var selectionArgs: Array<String>? = null
    private var orderBy: String? = null
    private var limit: String? = null

    fun columns(vararg names: String): SelectQueryBuilder = apply { columns += names }

    fun whereSimple(select: String, vararg args: String): SelectQueryBuilder = apply {
        selection = select
        selectionArgs = arrayOf(*args)
    }

    /**
     * The strings bind to ? marks as in whereSimple. Anko's whereArgs instead takes name-value
     * pairs that fill {name} placeholders in the selection.
     */
    fun whereArgs(select: String, vararg args: String): SelectQueryBuilder = whereSimple(select, *args)

    @JvmName("whereArgsArray")
    fun whereArgs(select: String, args: Array<String>): SelectQueryBuilder = whereSimple(select, *args)

    fun orderBy(value: String): SelectQueryBuilder = apply { orderBy = value }

    fun limit(count: Int): SelectQueryBuilder = apply { limit = count.toString() }

    fun exec(): Cursor = db.query(tableName, columns.takeIf { it.isNotEmpty() }?.toTypedArray(),
        selection, selectionArgs, null, null, orderBy, limit)

    fun <T> exec(f: Cursor.() -> T): T = exec().use { it.f() }

    fun <T : Any> parseList(parser: RowParser<T>): List<T> = exec { parseList(parser) }
    fun <T : Any> parseList(parser: MapRowParser<T>): List<T> = exec { parseList(parser) }
    fun <T : Any> parseOpt(parser: RowParser<T>): T? = exec { parseOpt(parser) }
    fun <T : Any> parseOpt(parser: MapRowParser<T>): T? = exec { parseOpt(parser) }
}

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName)

fun SQLiteDatabase.select(tableName: String, vararg columns: String): SelectQueryBuilder =
    SelectQueryBuilder(this, tableName).columns(*columns)

/** An open helper whose database stays open while any `use` block runs, and closes after the last. */
abstract class ManagedSQLiteOpenHelper(
    ctx: Context,
    name: String?,
    factory: SQLiteDatabase.CursorFactory? = null,
    version: Int = 1
) : SQLiteOpenHelper(ctx, name, factory, version) {
    private val counter = AtomicInteger()
    private var db: SQLiteDatabase? = null

    fun <T> use(f: SQLiteDatabase.() -> T): T {
        try {
            return openDatabase().f()
        } finally {
            closeDatabase()
        }
    }

    @Synchronized
    private fun openDatabase(): SQLiteDatabase {
        if (counter.incrementAndGet() == 1) {
            db = writableDatabase
        }
        return db!!
    }

    @Synchronized
    private fun closeDatabase() {
        if (counter.decrementAndGet() == 0) {
            db?.close()
        }
    }
}
