package app.dispatch4

import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.graphics.Path
import android.widget.ImageView
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.errors.MediaQueryLambda
import app.imageeditor.view.ContourStrokeDrawable
import app.media.query.MediaDaoImpl
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import codec.NameDecoder
import phone.cleaner.cache.junk.residual.ResidualRowParser
import tracking.ChangeCounter
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select
import phone.cleaner.cache.junk.residual.ContextHolder
import phone.cleaner.cache.junk.residual.ResidualFile as ResidualInfo
/**
 * Function object whose [kind] selects one of several small database and drawing callbacks.
 */
class MediaDbCallback(
    val kind: Int,
    val subject: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Any kind outside 0–4 takes the residual branch; keyPart becomes subject, the keys become
     * argument and holder is not stored.
     */
    constructor(keys: Set<*>?, holder: ContextHolder?, keyPart: String?) : this(5, keyPart, keys)

    override fun invoke(x: Any?): Any? = when (kind) {
        // Runs the update statement in [subject] with the ids in [argument] and returns the changed row count
        0 -> run {
            val connection = x as SQLiteConnection
            val ids = argument as ArrayList<*>
            val statement = connection.prepare(subject as String)
            try {
                // SQLite bind positions start at 1, so the ids fill placeholders 1..n in list
                // order and the statement needs exactly that many.
                var i = 1
                for (item in ids) {
                    // Going through Int keeps only the low 32 bits, so a Long id of 4294967301
                    // binds as 5.
                    statement.bindLong(i, (item as Number).toInt().toLong())
                    i++
                }
                statement.step()
                // The changed row count is read right after the single step, before anything else
                // runs on this connection.
                getTotalChangedRows(connection)
            } finally {
                // Runs even when binding or stepping throws, so the statement is always closed.
                statement.close()
            }
        }
        // Renames a created directory path and returns the changed row count
        1 -> run {
            val connection = x as SQLiteConnection
            val newPath = subject as String
            val oldPath = argument as String
            // The new path is bound first because it fills the first placeholder; NOCASE matches
            // the old path without regard to ASCII case.
            val statement = connection.prepare("Update directories_create set createDirectoryPath=?  where createDirectoryPath COLLATE NOCASE = ?")
            try {
                statement.bindText(1, newPath)
                statement.bindText(2, oldPath)
                statement.step()
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }
        // Updates every non-null media entry of the list
        2 -> run {
            val connection = x as SQLiteConnection
            val adapter = (subject as MediaDaoImpl).mediaUpdateAdapter
            (argument as List<Medium?>?)?.let {
                // The body of Room's EntityDeleteOrUpdateAdapter.handleMultiple: one prepared
                // UPDATE reused for every non-null entry; the served adapter does that work.
                adapter.handleMultiple(connection, it)
            }
            // This kind returns Unit, not a count; a null list runs no statement at all.
            Unit
        }
        // Draws the path with both paints of the stroke drawable
        3 -> run {
            val path = x as Path
            val contourStrokeDrawable = argument as ContourStrokeDrawable
            val canvas = subject as Canvas
            // The stroke paint is drawn first, so the edge paint lands on top of it, as the
            // drawable itself does.
            canvas.drawPath(path, contourStrokeDrawable.strokePaint)
            canvas.drawPath(path, contourStrokeDrawable.edgePaint)
            Unit
        }
        // Loads the residual entries for the given keys and fills in their categories
        else -> run {
            val sqLiteDatabase = x as SQLiteDatabase
            val keyPart = subject as String?
            val query = sqLiteDatabase.select("a")
                .whereSimple("b in (${(argument as Set<*>).joinToString(",", transform = MediaQueryLambda(20) as (Any?) -> CharSequence)})")
            val parser = ResidualRowParser()
            val cursor = query.exec()
            val residuals: List<ResidualInfo> = cursor.use { it.parseList(parser) }
            for (residualInfo in residuals) {
                // One extra query runs per residual entry.
                val nameQuery = sqLiteDatabase.select("b").whereSimple("b = ?", "${residualInfo.key}")
                val namesParser = ChangeCounter()
                val namesCursor = nameQuery.exec()
                val names = namesCursor.use { it.parseList(namesParser) }
                // If a key repeats, toMap keeps the last value for it.
                val map = names.toMap()
                // A null keyPart is concatenated as the text "null". When the built key is absent,
                // the fixed fallback key is used.
                val key = NameDecoder.decode("n3r%(%A3" + keyPart + "7%U[vV@9")
                if (map.containsKey(key)) {
                    residualInfo.category = map[key] as String?
                } else {
                    residualInfo.category = map[NameDecoder.decode("n3r%(%A3en7%U[vV@9")] as String?
                }
                val name = residualInfo.category
                // A missing or empty category becomes "Other", so every returned entry has a
                // category.
                if (name == null || name.length == 0) {
                    residualInfo.category = "Other"
                }
            }
            residuals
        }
    }
}
