package app.media.query

import android.view.View
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.collections.CaseInsensitiveKey
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/**
 * One-argument function whose body is chosen by [kind]; each kind runs the function of the same
 * rank in MediaQueries.kt on the argument, which must be of the type that function takes (a
 * mismatch throws ClassCastException).
 *
 * 0 favorite paths, 1 summer season groups, 2 private media, 3 count of abnormally recovered
 * media, 4 large videos (each on a SQLiteConnection); 5 and 10 ignore an Int; 6 reads a set of
 * Ints from a statement; 7 tells a sticker view; 8 sets the countdown timer semantics; 9 maps a
 * render error; 11 tracks a deep-clean detail; 12 maps a value to a placeholder; 13 tracks the
 * video editor's quit dialog; 14 maps a path; 15 ignores a connection; 16 maps a code; 17 parses
 * settings; 18 ignores a Boolean; 19 logs an operation error; 20 drops the case-insensitive key
 * wrapper of a map entry.
 */
class MediaQueries(private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> queryFavoritePaths(arg as SQLiteConnection)
            1 -> querySummerSeasonGroups(arg as SQLiteConnection)
            2 -> queryPrivateMedia(arg as SQLiteConnection)
            3 -> countAbnormalRecoveryMedia(arg as SQLiteConnection)
            4 -> queryLargeVideos(arg as SQLiteConnection)
            5 -> ignoreIntResult((arg as Number).toInt())
            6 -> readIntSet(arg as SQLiteStatement)
            7 -> isStickerView(arg as View)
            8 -> applyCountdownTimerSemantics(arg as SemanticsPropertyReceiver)
            9 -> mapRenderError(arg as c_2)
            10 -> ignoreIntValue((arg as Number).toInt())
            11 -> trackDeepCleanDetail(arg as String)
            12 -> toPlaceholder(arg as String)
            13 -> trackVideoEditQuit(arg as Boolean)
            14 -> mapPath(arg as String)
            15 -> ignoreConnection(arg as HttpsURLConnection)
            16 -> mapCode((arg as Number).toInt())
            17 -> parseSettings(arg as JSONObject)
            18 -> ignoreBooleanResult(arg as Boolean)
            19 -> logOperationError(arg as Exception)
            20 -> toPlainEntry(arg as Map.Entry<CaseInsensitiveKey, Any?>)
            else -> throw IllegalStateException("MediaQueries: no behaviour for kind $kind")
        }
    }
}
