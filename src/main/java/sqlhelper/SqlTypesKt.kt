@file:JvmName("SqlTypesKt")

package sqlhelper

import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.SqlType
import org.jetbrains.anko.db.SqlTypeModifier
import org.jetbrains.anko.db.createTable as ankoCreateTable

/** The column types and modifiers of [createTable]: Anko's, under the names these callers import. */
val INTEGER: SqlType = org.jetbrains.anko.db.INTEGER
val TEXT: SqlType = org.jetbrains.anko.db.TEXT
val PRIMARY_KEY: SqlTypeModifier = org.jetbrains.anko.db.PRIMARY_KEY
val NOT_NULL: SqlTypeModifier = org.jetbrains.anko.db.NOT_NULL
val AUTOINCREMENT: SqlTypeModifier = org.jetbrains.anko.db.AUTOINCREMENT
val UNIQUE: SqlTypeModifier = org.jetbrains.anko.db.UNIQUE

/** Creates table [tableName] with the given columns (name to type), failing when it exists. */
fun SQLiteDatabase.createTable(tableName: String, vararg columns: Pair<String, SqlType>) {
    ankoCreateTable(tableName, false, *columns)
}
