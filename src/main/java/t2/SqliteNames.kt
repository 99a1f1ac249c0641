package t2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// The decompiled code calls androidx.sqlite's connection and statement through their obfuscated
// method names; each name here is the library method it stands for.

/** [SQLiteConnection.prepare]. */
fun SQLiteConnection.g1(sql: String): SQLiteStatement = prepare(sql)

/** [SQLiteStatement.step]: moves to the next row, false once there is none. */
fun SQLiteStatement.e1(): Boolean = step()

/** [SQLiteStatement.getText]. */
fun SQLiteStatement.N0(index: Int): String = getText(index)

/** [SQLiteStatement.bindLong]. */
fun SQLiteStatement.n(index: Int, value: Long) = bindLong(index, value)

/** [SQLiteStatement.bindText]. */
fun SQLiteStatement.L(index: Int, value: String) = bindText(index, value)

/** [SQLiteStatement.bindNull]. */
fun SQLiteStatement.r(index: Int) = bindNull(index)
