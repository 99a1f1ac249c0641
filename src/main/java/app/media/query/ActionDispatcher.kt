/*
 * Runs one of several unrelated actions through a single invoke call, picked by the kind code.
 * Kinds 0 and 1 work on a SQLiteConnection: kind 0 reads recent-folder rows from a raw query, and
 * kind 1 inserts pending vault operations through a DAO. The other kinds react to UI events on
 * canvases, junk-list rows, collage images, story items and a write-permission dialog. Each branch
 * casts its inputs to the types it needs, so a dispatcher built with the wrong kind for its
 * arguments fails with a ClassCastException when called. Kind 0 returns a list, kinds 1 and 7
 * return what their delegate returns, and the others return Unit.
 */
package app.media.query

import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import android.widget.ImageView
import app.gallery.model.RecentFolderRow
import app.gallery.model.VaultPendingOp
import app.holder.AppHolder
import app.imageeditor.view.ContourStrokeDrawable
import app.junk.ui.JunkAppFileViewHolder
import app.sizeselect.JunkNode
import app.util3.AppHelpers
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import com.moloco.sdk.internal.services.G_2
import com.moloco.sdk.internal.services.t_2
import com.bramerel.edit.PageType
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StoryMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultTwoBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.WritePermissionDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import io.ktor.client.plugins.DefaultRequest
import functions.FilterPredicate
import java.util.ArrayList

/**
 * Dispatches on kind. arg1 and arg2 are fixed at construction, and b is supplied on each call.
 * Kind 4 (the Moloco SDK's ktor DefaultRequest set-up over its t_2/G_2 services, with
 * RequestAction and RequestBuilders, which exist nowhere) is left out: no construction passes it.
 */
class ActionDispatcher(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
) : FilterPredicate {
    /**
     * Kinds 0 to 3 and 5 to 7 each have their own branch. Any other value, negative ones included,
     * ends in the write-permission dialog branch, which needs arg1 to be a WritePermissionDialog.
     */
    override fun invoke(b: Any?): Any? {
        when (kind) {
            0 -> {
                var sql = arg1 as String
                var rawQuery = arg2 as RoomRawQuery
                var connection = b as SQLiteConnection
                // The statement is closed in the finally block, so it is released even when
                // binding, column lookup or stepping throws.
                var stmt = connection.prepare(sql)
                return try {
                    // The raw query's binding function fills the statement's placeholders, so it
                    // has to run before the first step.
                    rawQuery.getBindingFunction().invoke(stmt)
                    // getColumnIndex gives -1 for a column the result set lacks, so every column
                    // below is optional and falls back to null or 0 instead of failing.
                    var parentPathIndex = getColumnIndex(stmt, "parent_path")
                    var fullPathIndex = getColumnIndex(stmt, "full_path")
                    var mediaCntIndex = getColumnIndex(stmt, "mediaCnt")
                    var modifiedIndex = getColumnIndex(stmt, "last_modified")
                    var rows = ArrayList<RecentFolderRow>()
                    while (stmt.step()) {
                        var row = RecentFolderRow()
                        // Text values become null both when the column is missing and when the
                        // row's value is NULL; the full_path value is stored in the row's tmb
                        // field.
                        row.parentPath = if (parentPathIndex == -1 || stmt.isNull(parentPathIndex)) null else stmt.getText(parentPathIndex)
                        row.tmb = if (fullPathIndex == -1 || stmt.isNull(fullPathIndex)) null else stmt.getText(fullPathIndex)
                        // The count is read as a Long and narrowed with toInt, so a count of
                        // 2_147_483_648 would wrap to -2_147_483_648.
                        row.mediaCount = if (mediaCntIndex == -1) 0 else stmt.getLong(mediaCntIndex).toInt()
                        row.modified = if (modifiedIndex == -1) 0L else stmt.getLong(modifiedIndex)
                        rows.add(row)
                    }
                    // A query that matches no rows yields an empty list, not null.
                    rows as Any
                } finally {
                    stmt.close()
                }
            }

            // Kind 1 hands the whole list to the DAO's insert adapter on the caller's connection.
            1 -> {
                var dao = arg1 as PendingOpsDao
                var entities = arg2 as ArrayList<VaultPendingOp>
                var _db = b as SQLiteConnection
                return dao.insertAdapter.insert(_db, entities)
            }

            // Kind 2 strokes the same path twice, first with strokePaint and then with edgePaint,
            // so the edge paint lands on top where the two overlap.
            2 -> {
                var path = b as Path
                var drawable = arg2 as ContourStrokeDrawable
                var primaryPaint = drawable.strokePaint
                var canvas = arg1 as Canvas
                canvas.drawPath(path, primaryPaint)
                canvas.drawPath(
                    path,
                    drawable.edgePaint
                )
                return Unit
            }

            // Kind 3 sets the check icon from the node's view type and reports the opposite of
            // viewType == 1 as the selected flag. View type 1 shows ic_check_junk_normal and
            // reports false; any other type shows ic_big_check_junk_wx and reports true.
            3 -> {
                var view = b as View
                var viewType = (arg1 as JunkNode).getViewType()
                var holder = arg2 as JunkAppFileViewHolder
                if (viewType == 1) {
                    holder.binding.checkImage.setImageResource(R.drawable.ic_check_junk_normal)
                } else {
                    holder.binding.checkImage.setImageResource(R.drawable.ic_big_check_junk_wx)
                }
                // The listener is optional: when it is null only the icon changes and no selection
                // event is sent.
                holder.listener?.onChildSelectChanged(
                    view,
                    viewType != 1,
                    holder.getAdapterPosition(),
                    holder.groupPosition,
                    holder.childPosition
                )
                return Unit
            }

            // Kind 5 forwards the id of the binding's secondImage, with PageType.R2, to the
            // activity's onToolbarAction; the tapped ImageView itself is not passed on.
            5 -> {
                var view = b as ImageView
                var defaultValue = CollageResultActivity.DEFAULT_VALUE
                var binding = arg2 as LayoutCollageResultTwoBinding
                (arg1 as CollageResultActivity).onToolbarAction(binding.secondImage.id, PageType.R2)
                return Unit
            }

            // Kind 6 does the same for the one-image layout, using bottomImage's id and
            // PageType.R1.
            6 -> {
                var view = b as ImageView
                var defaultValue = CollageResultActivity.DEFAULT_VALUE
                var binding = arg2 as LayoutCollageResultOneBinding
                (arg1 as CollageResultActivity).onToolbarAction(binding.bottomImage.id, PageType.R1)
                return Unit
            }

            7 -> {
                var view = b as ImageView
                // arg2 must be non-null here, because the !! throws a NullPointerException
                // otherwise.
                return StoryMediaFileViewHolder.selectItem(arg1 as StoryMediaFileViewHolder, arg2!!, view)
            }

            else -> {
                // The text view is only type-checked by this cast, so a click source of any other
                // type throws before the dialog is touched.
                b as TypeFaceTextView
                var dialog = arg1 as WritePermissionDialog
                AppHolder.app
                // Logs the sd_access_set action under the sd event before any dialog state
                // changes.
                AppHelpers.logAnalyticsParam(AppHolder.app, "sd", "action", "sd_access_set")
                AppHolder.app
                // The steps run in this order: the dialog is flagged as dismissed, the BaseDialog
                // in arg2 is closed, and only then is onConfirm called. The confirm callback
                // therefore runs with the dialog already closed and flagged.
                dialog.dismissed = true;
                (arg2 as BaseDialog).dismiss()
                dialog.onConfirm.invoke()
                return Unit
            }
        }
    }
}
