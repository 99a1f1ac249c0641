/*
 * Function1 that runs one of eleven jobs chosen by id, with param1 and param2 fixed at
 * construction and p1 passed per call. Several jobs run SQL on a SQLiteConnection passed as p1,
 * either through DAO insert adapters or by binding a list into a prepared statement; others draw,
 * switch curve channels, close the collage picker, route deep-clean results or remove a posted
 * task. Argument types are checked only by the casts in each branch.
 */
package app.dispatch

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Path
import android.widget.ImageView
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bramerel.edit.neweditor.adjust.CurveHelper
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StoryMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DateTakenDaoImpl
import app.gallery.model.FolderItem
import app.media.query.DirectoryDaoImpl
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import app.dispatch4.ImageStoryDao
import app.feedback.CleanItem
import app.pending.ItemRegistry
import android.os.Handler
import app.dispatch5.TaskDispatcher

@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
class MultiTaskCallback(
    val id: Int,
    val param1: Any?,
    val param2: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> { p1 as Path; param1 as Canvas; param2 as StrokeDrawable; param1.drawPath(p1, param2.strokePaint); Unit }
            1 -> {
                val list = param2 as ArrayList<*>
                p1 as SQLiteConnection
                // The SQL in param1 needs one placeholder per list item, and each item must be a
                // Number; parameters count from 1, so [7, 9] binds 7 to ?1 and 9 to ?2, and
                // finally closes the statement even when binding or stepping throws.
                val statement = p1.prepare(param1 as String)
                // Binds each id in order and reports how many rows the statement changed
                val changedRows = try {
                    var index = 1
                    for (item in list) {
                        statement.bindLong(index, (item as Number).toInt().toLong())
                        index++
                    }
                    statement.step()
                    getTotalChangedRows(p1)
                } finally {
                    statement.close()
                }
                changedRows
            }
            2 -> { (param1 as ImageStoryDao).__insertAdapterOfImageStory.insert(p1 as SQLiteConnection, param2 as ArrayList<Nothing>); Unit }
            3 -> {
                val binding = param1 as EditorCurvePanelBinding
                binding.toneCurveView.setCurveType(0)
                val helper = param2 as CurveHelper
                // Curve type 0 pairs with the all-channels radio button; the icon alpha rule is
                // the same as in the green-curve switch of MultiQueryCallback.
                helper.highlightCurveChannel(binding.colorRadioAll.id)
                val toneCurveView = binding.toneCurveView
                val alpha = if (!toneCurveView.isAtMinPoints() && toneCurveView.hasSelection()) 1.0f else 0.5f
                binding.toolIconFirst.alpha = alpha
                Unit
            }
            4 -> {
                param1 as CollageReplaceView
                // When bottomSheetBehavior is null, collapsing is skipped, but the collage list is
                // hidden either way.
                param1.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                (param2 as ImgSelectViewModel).hideCollageList()
                Unit
            }
            5 -> {
                val item = p1 as CleanItem
                val activity = param1 as DCResultActivity
                // A result with no size opens the nothing-to-clean screen; otherwise its groups
                // replace the registry's items (cleared first so old entries are dropped) before
                // CleanSelectActivity opens for result code 8888.
                if (item.totalSize > 0L) {
                    val registry = ItemRegistry.getInstance()
                    val files = item.groups
                    val items = registry.items
                    items.clear()
                    items.addAll(files)
                    // The clean type comes from param2's item, not from p1.
                    val cleanType = (param2 as CleanItem).cleanType
                    val intent = Intent(activity, CleanSelectActivity::class.java)
                    intent.putExtra("clean_type", cleanType)
                    intent.putExtra("PARAM_FROM_NOTIFICATION", false)
                    intent.putExtra("clean_select_activity_from_deep_clean", true)
                    activity.startActivityForResult(intent, 8888)
                } else {
                    activity.startActivity(Intent(activity, CleanNotRubbishActivity::class.java))
                }
                Unit
            }
            // param2 must be non-null; the !! throws NullPointerException otherwise.
            6 -> StoryMediaFileViewHolder.selectItem(param1 as StoryMediaFileViewHolder, param2!!, p1 as ImageView)
            7 -> { (param1 as DateTakenDaoImpl).__insertionAdapterOfDateTakenEntity.insert(p1 as SQLiteConnection, param2 as ArrayList<Nothing>); Unit }
            8 -> { (param1 as DirectoryDaoImpl).insertAdapter.insert(p1 as SQLiteConnection, param2 as List<FolderItem>); Unit }
            9 -> {
                val list = param2 as List<*>
                p1 as SQLiteConnection
                // Same binding scheme as id 1 but with text values, and no row count is returned.
                val statement = p1.prepare(param1 as String)
                try {
                    var index = 1
                    for (item in list) {
                        statement.bindText(index, item as String)
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> { p1 as Throwable?; (param1 as Handler).removeCallbacks(param2 as TaskDispatcher); Unit }
        }
    }
}
