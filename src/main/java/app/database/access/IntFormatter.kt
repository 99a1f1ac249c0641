/*
 * Maps one argument to a result according to the numeric kind fixed at construction, so one class
 * can serve as several different callbacks. Kinds 1 to 4 take an SQLite connection: two of them
 * delete every row of a table, and the other two read rows into a list of DirGroup or String. The
 * other kinds format a byte as hex, log an analytics event for a deep clean action, test for a
 * media list item, return a fixed string, or build key=value text from a Pair. Kinds 5, 7, 11 and
 * 12 only cast the argument and return Unit.
 */
package app.database.access

import analytics.AnalyticsInit
import app.callbacks.TextLayoutUtils
import app.gallery.model.DirGroup
import com.inmobi.media.I2_2
import com.inmobi.media.bk
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import t2.*
import androidx.sqlite.SQLiteConnection as b_2

/**
 * Single-argument function whose behaviour is selected by [kind]. Left out, as no app code passes
 * it (callers pass 1, 11, 12): kind 0 (story.StoryItem.id; no story.StoryItem is declared).
 */
class IntFormatter(
    val kind: Int,

    ) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type it expects, so an argument of the wrong type throws
     * ClassCastException. Any kind not listed, including 0 and negative values, goes to the else
     * branch and must receive a Pair.
     */
    override fun invoke(p1:Any?): Any? {
        when (kind) {
            1 -> {
                val conn = p1 as b_2
                // The DELETE has no WHERE clause, so every favorites row goes. use closes the
                // statement from g1 even when e1 throws.
                conn.g1("DELETE FROM favorites").use { it.e1() }
                return Unit
            }
            2 -> {
                val conn = p1 as b_2
                // The columns are read by index (0 parent_path, 1 full_path, 2 is_favorite, 3
                // deleted_ts), and DirGroup receives them in the order 0, 1, 3, 2. Any nonzero
                // is_favorite value, such as 1, becomes true, and 0 becomes false.
                return conn.g1("SELECT parent_path,full_path,is_favorite,deleted_ts FROM media WHERE is_private = 0").use {
                    val result = mutableListOf<DirGroup>()
                    // Rows are read while e1 returns true, so a query that matches nothing gives
                    // an empty list.
                    while (it.e1()) {
                        result.add(
                            DirGroup(
                                if (it.isNull(0)) null else it.N0(0),
                                if (it.isNull(1)) null else it.N0(1),
                                it.getLong(3),
                                it.getLong(2).toInt() != 0
                            )
                        )
                    }
                    result
                }
            }
            3 -> {
                val conn = p1 as b_2
                conn.g1("DELETE FROM similar_photo_group").use { it.e1() }
                return Unit
            }
            4 -> {
                val conn = p1 as b_2
                return conn.g1("SELECT source_path FROM vault_pending_ops").use {
                    val result = mutableListOf<String>()
                    while (it.e1()) {
                        result.add(it.N0(0))
                    }
                    result
                }
            }
            5 -> {
                // Only the cast has an effect here. A wrong argument type throws, and anything
                // else returns Unit.
                val state = p1 as c_2
                return Unit
            }
            6 -> {
                val byte = p1 as Byte
                // The result is two lowercase hex digits: byte 10 gives "0a". A negative byte is
                // formatted as unsigned, so -1 gives "ff".
                return "%02x".format(byte)
            }
            7 -> {
                val isSelected = p1 as Boolean
                return Unit
            }
            8 -> {
                val params = p1 as String
                // params is appended with no separator: "_x" gives "deep_clean_detail_x".
                val action = "deep_clean_detail$params"
                AnalyticsInit.ensure()
                TextLayoutUtils.logWithMessage("deep_clean", "action", action, "SendGA: deep_clean -> ", action)
                return Unit
            }
            9 -> {
                // True only for a media list item; any other value, including null, gives false.
                // (MediaListEntry, MediaListRow and MediaListCell, also tested here once, are
                // declared nowhere, so nothing can be one.)
                return p1 is MediaListItem
            }
            10 -> {
                return "?"
            }
            11 -> {
                val option = p1 as UnlockOption
                return Unit
            }
            12 -> {
                p1 as Boolean
                return Unit
            }
            13 -> {
                val _context = p1 as I2_2
                return bk.a(_context)
            }
            else -> {
                // With ("page", "2") the result is "page=2". With ("page", null) it is just
                // "page", with (null, 5) it is "null=5", and with (null, null) it is null.
                p1 as Pair<*, *>
                val first = p1.first as String?
                if (p1.second != null)
                    return "$first=${p1.second}"
                return first
            }
        }
    }
}
