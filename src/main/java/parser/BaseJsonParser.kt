/*
 * Inserts items through subclass hooks: getTableName supplies the statement text, writeItem binds
 * one item, and each insert method prepares the statement once per call, steps it per item and
 * closes it. The companion holds a debugEnabled switch gating error logging, plus static helpers
 * for instantiability checks, JSON colors and opening links.
 */
package parser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import app.codec.MediaBundleCodec
import app.stats.GeneralUtils

import org.json.JSONObject

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.nio.ByteBuffer

/**
 * 解析、解码与数据库批量插入的公共基类，附带日志与打开链接等静态工具方法
 */
abstract class BaseJsonParser {
    abstract fun writeItem(stmt: SQLiteStatement, item: Any?)
    /**
     * Its result goes straight to connection.prepare, so it must be the full SQL statement, not
     * only a table name.
     */
    abstract fun getTableName(): String
    open fun insertOne(connection: SQLiteConnection, item: Any?) {
        if (item == null) return
        val table = getTableName()
        connection.prepare(table).use { statement ->
            writeItem(statement, item)
            statement.step()
        }
    }

    /**
     * One compiled statement serves the whole batch; reset after each step lets the next item be
     * bound. A null iterable or null elements are skipped.
     */
    open fun insertAll(connection: SQLiteConnection, items: Iterable<*>?) {
        if (items == null) return
        val table = getTableName()
        connection.prepare(table).use { statement ->
            items.forEach {
                if (it != null) {
                    writeItem(statement, it)
                    statement.step()
                    statement.reset()
                }
            }
        }
    }

    /**
     * Returns one id per input in input order, with -1 for each null, so [a, null, b] gives [id of
     * a, -1, id of b]; each row id is read right after its own step.
     */
    open fun insertAllGetIds(connection: SQLiteConnection, items: Collection<Any?>): List<Long?> {
        val ids = mutableListOf<Long?>()
        val table = getTableName()
        connection.prepare(table).use { statement ->
            for (i in items) {
                if (i == null) {
                    ids.add(-1L)
                    continue
                }
                writeItem(statement, i)
                statement.step()
                statement.reset()
                ids.add(getLastInsertedRowId(connection))
            }
        }
        return ids
    }

    abstract fun mapList(propName: String?, dataList: List<*>): List<*>?

    companion object {
        @JvmField
        var debugEnabled: Boolean = false

        @JvmStatic
        fun formatLog(message1: String?, message2: String?): String {
            val kind = message1?.plus(": ") ?: ""
            val detail = message2 ?: "<empty log>"
            return kind.plus(detail)
        }

        @JvmStatic
        fun debugLog(message1: String?, message2: String?) {
            if (debugEnabled) {
                formatLog(message1, message2)
            }
        }

        @JvmStatic
        fun logDebug(message: String?) {
            debugLog(null, message)
        }

        @JvmStatic
        fun logError(message1: String?, message2: String?) {
            if (debugEnabled) {
                Log.e("[myTarget]", formatLog(message1, message2))
            }
        }

        @JvmStatic
        fun checkInstantiable(clazz: Class<*>) {
            val modifiers = clazz.modifiers
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: ".plus(clazz.name))
            } else if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: ".plus(clazz.name))
            }
        }

        @JvmStatic
        fun optColor(obj: JSONObject, key: String, default: Int): Int {
            var result = default
            val str: String = obj.optString(key)
            if (!TextUtils.isEmpty(str)) {
                try {
                    result = Color.parseColor(str)
                } catch (e: Throwable) {
                    logError(null, "JsonParser: Error parsing color ".plus(str))
                }
            }
            return result
        }

        @JvmStatic
        fun openLinkIntent(url: String?, packageName: String?, intent: Intent?, extras: Bundle?, context: Context): Boolean {
            try {
                val ins = intent ?: Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (context !is Activity) {
                    ins.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (packageName != null) {
                    ins.setPackage(packageName)
                }
                if (extras != null) {
                    ins.putExtras(extras)
                }
                context.startActivity(ins)
                return true
            } catch (e: Throwable) {
                val exception = e
                val prefix = "IntentUtils: Unable to open link - "
                MediaBundleCodec.appendErrorAndLog(null, StringBuilder().append(prefix), exception)
            }
            return false
        }

    }

}
