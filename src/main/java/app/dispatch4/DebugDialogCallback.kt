package app.dispatch4

import androidx.sqlite.SQLiteConnection
import app.callbacks.Analytics
import prefs.PreferenceStore
import com.lanbetec.photoeditor.drawing.DrawingAction
import app.media.query.MediaDaoImpl
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * A one-argument function shared by several call sites; [kind] picks the behaviour:
 * - 1: a short label of one DrawingAction, for the render log's joinToString.
 * - 3: the blur hint's button callback (the hint type); nothing more to do once it is dismissed.
 * - 4: logs one deep-clean category suffix ("_cache", "_apk", ...) as "deep_clean_detail<suffix>".
 * - 7: the number of rows in arrange_delete (SQLiteConnection from performBlocking).
 * - 8: clears the person labels stored for every picture, so that labelling runs again.
 * - 9: every row of media, for the debug screen.
 * - 12, 13: debug dialog results (the chosen item / the Boolean answer), which change nothing.
 * - 14: the unlock limit chosen in ColorListDialog, stored in config_limit_unlock_count.
 * The result type [R] is whatever the call site expects; SQL kinds give Any?.
 */
@Suppress("UNCHECKED_CAST")
class DebugDialogCallback<R>(val kind: Int) : (Any?) -> R {

    override fun invoke(arg: Any?): R = run(arg) as R

    private fun run(arg: Any?): Any? = when (kind) {
        1 -> {
            val action = arg as DrawingAction
            "${action.style}:${action.points.size}${if (action.rendered) "r" else ""}"
        }
        3 -> {
            arg as Int
            Unit
        }
        4 -> {
            val event = "deep_clean_detail" + (arg as String)
            Analytics.logEvent("deep_clean", "action", event, "SendGA: deep_clean -> ", event)
            Unit
        }
        7 -> {
            val stmt = (arg as SQLiteConnection).prepare("SELECT count(*) FROM arrange_delete")
            try {
                if (stmt.step()) stmt.getLong(0).toInt() else 0
            } finally {
                stmt.close()
            }
        }
        8 -> {
            val stmt = (arg as SQLiteConnection).prepare(
                "UPDATE picture_signature SET primaryLabel = '', primaryLabelConfidence = 0, " +
                    "secondaryLabel = '', secondaryLabelConfidence = 0, allLabels = '', labelVersion = 0"
            )
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        9 -> {
            val stmt = (arg as SQLiteConnection).prepare("SELECT * FROM media")
            try {
                val result = ArrayList<Medium>()
                while (stmt.step()) {
                    result.add(MediaDaoImpl.readMedium(stmt))
                }
                result
            } finally {
                stmt.close()
            }
        }
        12, 13 -> Unit
        14 -> {
            PreferenceStore.put(arg as Int?, "config_limit_unlock_count")
            Unit
        }
        else -> throw IllegalStateException("DebugDialogCallback: no behaviour for kind $kind")
    }
}
