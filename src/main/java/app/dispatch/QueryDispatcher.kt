/*
 * Another selector-driven function object: the integer fixed at construction decides which branch
 * of invoke runs, and owner, data and the argument are cast to that branch's types. Its branches
 * paint a path, toggle the curve panel, forward collage toolbar and media clicks, run Room
 * statements on a SQLite connection, queue a folder unlock on a background executor, and report
 * file-item clicks. Any selector above 8 runs a residual-file lookup on an SQLiteDatabase. The
 * secondary constructor builds that lookup with selector 9, the parent set as owner and the
 * category string as data.
 */
package app.dispatch

import app.imageeditor.view.ContourStrokeView
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import android.widget.ImageView
import com.bramerel.edit.PageType
import com.bramerel.edit.neweditor.adjust.CurveHelper
import org.jetbrains.anko.db.select
import story.filter.DispatchFunction
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultTwoBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.database.interfaces.PathQueryDao
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.biz.DialogRunnable
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.UnlockCallback
import holders.FileItemViewHolder
import junk.ViewModeState
import logging.Logger2
import org.jetbrains.anko.db.parseList
import phone.cleaner.cache.junk.residual.ResidualFile
import phone.cleaner.cache.junk.residual.ResidualScanContext
import androidx.sqlite.SQLiteConnection
import codec.NameDecoder
import phone.cleaner.cache.junk.residual.ResidualRowParser
import tracking.ChangeCounter

/**
 * Shared callback whose body is chosen by [selector]; [owner] and [data] are the captured values.
 */
class QueryDispatcher(
    @JvmField val selector: Int,
    @JvmField val owner: Any?,
    @JvmField val data: Any?
) : (Any?) -> Any? {

    /** Residual lookup: loads the files of [parents] and resolves each one's category for [category]. */
    constructor(parents: Set<*>, scanContext: ResidualScanContext, category: String) : this(9, parents, category)

    /**
     * Returns Unit for the view branches, the id list for 5, and whatever onMediaClick or the
     * insert adapter returns for 4 and 6. The default branch returns the parsed residual files.
     */
    override fun invoke(unit: Any?): Any? {
        return when (selector) {
            0 -> {
                // Unlike ClickDispatcher's branch 0, this strokes the path once, with strokePaint
                // only.
                val path = unit as Path
                (owner as Canvas).drawPath(path, (data as ContourStrokeView).strokePaint)
                Unit
            }
            // Branch 1 sets the panel's expanded state to the opposite of the third tool icon's
            // selection, so a selected icon collapses the panel.
            1 -> {
                (owner as CurveHelper).setPanelExpanded(!(data as EditorCurvePanelBinding).toolIconThird.isSelected)
                Unit
            }
            2 -> {
                // Branches 2 and 3 forward an image view id to the collage toolbar handler: branch
                // 2 uses the second image with R2, branch 3 the first image with R1.
                val id = (data as LayoutCollageResultTwoBinding).secondImage.id
                (owner as CollageResultActivity).onToolbarAction(id, PageType.R2)
                Unit
            }
            3 -> {
                val id = (data as LayoutCollageResultOneBinding).firstImage.id
                (owner as CollageResultActivity).onToolbarAction(id, PageType.R1)
                Unit
            }
            4 -> {
                // Branch 4 passes the holder, the raw data and the clicked ImageView to the
                // holder's static click handler and returns its result.
                CollageMediaFileViewHolder.onMediaClick(owner as CollageMediaFileViewHolder, data, unit as ImageView)
            }
            5 -> {
                val connection = unit as SQLiteConnection
                // Branch 5 works like ClickDispatcher's branch 7 but allows nulls. Each element
                // must be a Long or null, and [3, null] binds ?1=3 and ?2=NULL.
                val statement = connection.prepare(owner as String)
                val ids = data as ArrayList<*>
                try {
                    var index = 1
                    for (id in ids) {
                        val value = id as Long?
                        if (value == null) {
                            statement.bindNull(index)
                        } else {
                            statement.bindLong(index, value)
                        }
                        index++
                    }
                    val result = ArrayList<Long>()
                    // Column 0 of every row is collected, and the finally block closes the
                    // statement even when a bind or step throws.
                    while (statement.step()) {
                        result.add(statement.getLong(0))
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            6 -> {
                // Branch 6 inserts every entity in data and returns the ids reported by the insert
                // adapter.
                val connection = unit as SQLiteConnection
                (owner as PathQueryDao).insertAdapter.insertAllAndReturnIds(connection, data as ArrayList<*>)
            }
            7 -> {
                // Branch 7 takes the chosen unlock option as unit, the fragment as owner and the
                // files to unlock as data.
                val unlockOption = unit as UnlockOption
                val fragment = owner as PrivateListFragment
                // The unlock runs only while the fragment is alive (as its twin ActionDispatcher2 checks);
                // otherwise the chosen option is discarded.
                if (fragment.isAlive()) {
                    // The option and a new LockController are stored on the fragment before the
                    // unlock work is queued.
                    fragment.unlockOption = unlockOption
                    val active = data as ArrayList<*>
                    val iTotalFileCount = active.size
                    Logger2.info(fragment.logTag, fragment.logTag + "Unlock文件夹--文件数目" + iTotalFileCount)
                    val lockController = LockController(-1L)
                    fragment.contentStore = lockController
                    val activity = fragment.requireActivity() as BaseActivity
                    // UnlockCallback wraps the fragment and is passed to DialogRunnable together
                    // with the activity, option, controller and file list.
                    val callback = UnlockCallback(fragment)
                    // The unlock (DialogRunnable's unlock kind) runs on the shared executor, off the
                    // calling thread.
                    FolderMediaHelper.executor.execute(
                        DialogRunnable(activity, unlockOption, callback, lockController, active)
                    )
                }
                Unit
            }
            // Branch 8 handles a file-item click. Selection state 1 sets one icon and reports
            // unchecked; any other state, such as 0, sets the other icon and reports checked.
            8 -> {
                val itemView = unit as View
                var checked = false
                val state = (owner as ViewModeState).selectionState()
                val holder = data as FileItemViewHolder
                if (state == 1) {
                    holder.binding.icon.setImageResource(2131231677)
                } else {
                    holder.binding.icon.setImageResource(2131231675)
                    checked = true
                }
                // The listener is optional: with none set, the icon still changes but no click is
                // reported.
                holder.clickListener?.onItemClick(itemView, checked, holder.adapterPosition, holder.payload, holder.item)
                Unit
            }
            else -> {
                // The default branch selects from table a the rows whose column b is in the owner
                // set. For each resulting file, it then reads table b by the file's key to find a
                // category.
                val database = unit as SQLiteDatabase
                val query = database.select("a")
                // Set elements are each transformed by DispatchFunction 14 and joined with commas
                // inside the in-list.
                query.whereSimple("b in (" + (owner as Set<*>).joinToString(",", transform = DispatchFunction(14) as (Any?) -> CharSequence) + ")")
                val parser = ResidualRowParser()
                // use closes each cursor after parsing, including when parsing throws.
                val files = query.exec().use { cursor -> cursor.parseList(parser) }
                for (item in files) {
                    val childItem = item as ResidualFile
                    val detailQuery = database.select("b")
                    detailQuery.whereArgs("b = ?", arrayOf(childItem.key.toString()))
                    val pairs = detailQuery.exec().use { cursor -> cursor.parseList(ChangeCounter()) }
                    // The detail pairs become a map, and on duplicate keys the last pair wins.
                    val map = pairs.toMap()
                    val key = NameDecoder.decode("n3r%(%A3" + (data as String) + "7%U[vV@9")
                    // The category is taken from the key built around the data string when that
                    // key is present, otherwise from a fixed fallback key; both keys pass through
                    // NameDecoder.
                    if (map.containsKey(key)) {
                        childItem.category = map[key] as String?
                    } else {
                        childItem.category = map[NameDecoder.decode("n3r%(%A3en7%U[vV@9")] as String?
                    }
                    val category = childItem.category
                    // A null or empty category becomes "Other", so every returned file ends with a
                    // non-empty category.
                    if (category == null || category.length == 0) {
                        childItem.category = "Other"
                    }
                }
                // The same list is returned, with categories set on its items in place.
                files
            }
        }
    }
}
