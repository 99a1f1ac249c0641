/*
 * Pairs static helpers with an abstract base class. The helpers compare floats with a tolerance,
 * read nullable JSON strings, configure the shared tracker, attach an SSL socket factory and
 * render stack traces. Subclasses supply a SQL query and its binding, which writeRecord runs as
 * one statement. They also supply view, typeface, icon and model hooks. The static sslConfig must
 * be set before applyCertificates has any effect.
 */
package app.util2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getTotalChangedRows
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import app.actions.CertData
import app.actions.Tracker
import app.actions.TrackerConfig
import app.actions.TrackerHolder
import app.codec.MediaBundleCodec
import callbacks.ListenerRegistry
import org.json.JSONObject
import parser.BaseJsonParser
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

abstract class AbstractHelper {
    constructor()

    constructor(mode: Int)

    companion object {

        var initialized = false
        // Differences within 1e-6 count as equal. For example, 1.0000005f vs 1.0f gives a diff of
        // about 5e-7, so the result is 0. 1.00001f vs 1.0f gives about 1e-5, so the result is 1.
        fun compareFloat(a: Float, b: Float): Int {
            val diff = a - b
            return when {
                diff > 1.0E-6f -> 1
                diff < -1.0E-6f -> -1
                else -> 0
            }
        }

        var sslConfig: CertData? = null
        var listener: ListenerRegistry.Listener? = null

        // Returns null when the key is missing or holds JSON null. Otherwise optString returns the
        // value, turning non-string values into their string form.
        fun optStringOrNull(key: String?, json: JSONObject): String? {
            if (json.isNull(key)) {
                return null
            } else {
                return json.optString(key)
            }
        }

        // Assigns config and context on the single TrackerHolder.instance and sets the partner
        // flag before posting initTask to its taskQueue, so those fields are already in place when
        // the task is queued.
        fun setupTracker(context: Context, id: String, version: String) {
            val trackerConfig = TrackerConfig(id, version)

            val tracker2: Tracker = TrackerHolder.instance
            tracker2.config = trackerConfig
            tracker2.context = context
            val str: String? = trackerConfig.appId
            // A null or empty appId skips the partner check and leaves isPartnerApp as it was. The
            // first id is matched by prefix and the other two by exact equality.
            if (!TextUtils.isEmpty(str)) {
                if (
                    str?.startsWith("com.my.targetdemo5.") == true
                    ||
                    "ru.mail.mailapp" == str
                    ||
                    "com.vkontakte.android" == str
                ) {
                    tracker2.isPartnerApp = true
                }
            }
            tracker2.taskQueue.post(tracker2.initTask)
        }

        // Does nothing unless sslConfig is set and conn is an HttpsURLConnection, so a null or
        // plain HTTP connection is left as is. Any failure, including a failed cast of sslContext,
        // is logged and not rethrown, and the connection keeps its default socket factory.
        fun applyCertificates(conn: HttpURLConnection?) {
            val config = sslConfig
            if (config != null && conn is HttpsURLConnection) {
                try {
                    val ss: SSLSocketFactory = (config.sslContext as SSLContext).getSocketFactory()
                    conn.sslSocketFactory = ss
                } catch (e:Throwable) {
                    MediaBundleCodec.appendErrorAndLog(null,
                        StringBuilder("DigitalGovCertsUtils: can't setSSLSocketFactory to httpsURLConnection"),
                        e
                    )
                }
            }
        }

        // Prints the trace into an in-memory buffer and returns it decoded with the platform
        // default charset. If anything throws, the error is logged and a fixed fallback text is
        // returned instead.
        fun stackTraceToString(t: Throwable): String {
            return try {
                ByteArrayOutputStream().use { baos ->
                    PrintStream(baos).use { ps ->
                        t.printStackTrace(ps)
                        baos.toString()
                    }
                }
            } catch (e: Throwable) {
                val condition = e
                BaseJsonParser.debugLog(null, condition.toString())
                "cannot get stacktrace"
            }
        }
    }

    /**
     * Null data is a no-op. The statement from getQuery is bound by the subclass, stepped once,
     * and closed by use even if binding or stepping throws.
     */
    fun writeRecord(db: SQLiteConnection, data: Any?) {
        if (data == null) return
        val stmt = db.prepare(getQuery())
        stmt.use {
            bindStatement(stmt, data)
            stmt.step()
        }
        getTotalChangedRows(db)
    }

    abstract fun findView(id: Int): View?
    abstract fun applyTypeface(typeface: Typeface, isBold: Boolean)
    abstract fun isEnabled(): Boolean
    /**
     * Subclasses decide what the model object is; nothing in this class calls this method.
     */
    abstract fun createModel(): Any?
    abstract fun bindStatement(stmt: SQLiteStatement, data: Any)
    /**
     * Must match bindStatement: every placeholder in this SQL is filled by bindStatement before
     * writeRecord steps the statement.
     */
    abstract fun getQuery(): String
    abstract fun setIcon(drawableResId: Int)
}
