// RoomRawQuery.bindingFunction is internal to Room; the raw queries are bound through it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media.query

import android.graphics.Canvas
import android.graphics.Path
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import app.list.ItemAdapter as BoundAdapter
import curve.CurveStep
import app.gallery.model.Favorite
import app.gallery.model.MediaIdDay
import app.imageeditor.view.ContourStrokeDrawable
import app.junk.ui.JunkApkViewHolder
import app.res.ResourceHelper
import resources.Strings
import app.sizeselect.SizeSelectState
import com.lanbetec.photo.puzzle.PuzzleLayout
import com.lanbetec.photoeditor.step.EditType
import com.bramerel.edit.PageType
import com.bramerel.edit.collage.collage.TabOrDebugClickListener as PuzzleLayoutClickListener
import com.bramerel.edit.collage.collage.CollageFragment as PuzzleLayoutFragment
import com.bramerel.edit.neweditor.adjust.CurveHelper
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanFragment
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCleanScanBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.databinding.PuzzleLayoutListItemBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory
import kotlin.jvm.internal.Ref
import androidx.sqlite.SQLiteConnection as SqlConnection

// Several unrelated callbacks share this class; `kind` selects which one runs.
class ConnectionAction(val kind: Int, val target: Any, val payload: Any?) : Function1<Any?, Any?> {
    /**
     * The argument is the connection for kinds 0 to 3, and a path, view, pair, holder or Int for
     * the others. The casts throw ClassCastException if kind does not match the types passed in.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // CreateDirectoryDao2.saveDirectory builds this kind with itself as target. Its
                // inserter uses INSERT OR REPLACE, so a directory with an existing id overwrites
                // that row.
                val directory = payload as CreateDirectory
                (target as CreateDirectoryDao2).inserter.insert(p1 as SqlConnection, directory)
                return Unit
            }
            1 -> {
                // FavoritesDaoImpl's insertAdapter does the write on the same connection the
                // caller's blocking call supplies.
                val favorite = payload as Favorite
                (target as FavoritesDaoImpl).insertAdapter.insert(p1 as SqlConnection, favorite)
                return Unit
            }
            2 -> {
                val db = p1 as SqlConnection
                val stmt = db.prepare(target as String)
                // target is the SQL text and payload holds the ids. Ids bind to placeholders 1 to
                // n in list order, so the statement's placeholders must line up with the list; an
                // empty list binds nothing.
                val ids = payload as ArrayList<Long?>
                try {
                    var index = 1
                    for (id in ids) {
                        if (id == null) {
                            stmt.bindNull(index)
                        } else {
                            stmt.bindLong(index, id)
                        }
                        index = index + 1
                    }
                    val result = ArrayList<Long>()
                    // Only column 0 of each row is read, as a Long.
                    while (stmt.step()) {
                        result.add(stmt.getLong(0))
                    }
                    return result
                } finally {
                    stmt.close()
                }
            }
            3 -> {
                val rawQuery = payload as androidx.room.RoomRawQuery
                val db = p1 as SqlConnection
                val stmt = db.prepare(target as String)
                try {
                    // The raw query's own binding function fills the arguments before any step, so
                    // the SQL in target must be the one that query was built for.
                    rawQuery.getBindingFunction().invoke(stmt)
                    // getColumnIndex returns -1 for a column the result lacks, and the reads below
                    // test for that.
                    val columnMap = androidx.room.util.getColumnIndex(stmt, "id")
                    val columnDay = androidx.room.util.getColumnIndex(stmt, "day")
                    val columnType = androidx.room.util.getColumnIndex(stmt, "type")
                    val columnSize = androidx.room.util.getColumnIndex(stmt, "size")
                    val columnModified = androidx.room.util.getColumnIndex(stmt, "modified")
                    val result = ArrayList<MediaIdDay>()
                    while (stmt.step()) {
                        val id = if (columnMap == -1) 0L else stmt.getLong(columnMap)
                        // A missing day column throws on the first row only. When no rows come
                        // back, an empty list is returned even without that column.
                        if (columnDay == -1) {
                            throw IllegalStateException("Missing value for a NON-NULL column 'day', found NULL value instead.")
                        }
                        val day = stmt.getText(columnDay)
                        // Other missing columns default to 0. The type column's Long is narrowed
                        // to Int.
                        val type = if (columnType == -1) 0 else stmt.getLong(columnType).toInt()
                        val size = if (columnSize == -1) 0L else stmt.getLong(columnSize)
                        val modified = if (columnModified == -1) 0L else stmt.getLong(columnModified)
                        // The constructor order is id, size, modified, day, type, not the order
                        // the columns are read in.
                        result.add(MediaIdDay(id, size, modified, day, type))
                    }
                    return result
                } finally {
                    stmt.close()
                }
            }
            4 -> {
                val path = p1 as Path
                // The path is stroked on the target canvas with the drawable's strokePaint.
                val paint = (payload as ContourStrokeDrawable).strokePaint
                (target as Canvas).drawPath(path, paint)
                return Unit
            }
            5 -> {
                val view = p1 as View
                val expanded = (target as SizeSelectState).expanded
                val holder = payload as JunkApkViewHolder
                // The reported state is the opposite of the current one. Expanded reports false
                // and collapsed reports true, and the selection image switches to match.
                var nextState = false
                if (expanded) {
                    holder.binding.secondImage.setImageResource(2131231854)
                } else {
                    holder.binding.secondImage.setImageResource(2131231852)
                    nextState = true
                }
                val listener = holder.listener
                if (listener != null) {
                    // The image resource changes even when no listener is set. The listener gets
                    // the clicked view, the inverted state, and the holder's adapter, group and
                    // child positions.
                    listener.onChildSelectChanged(view, nextState, holder.adapterPosition, holder.groupPosition, holder.childPosition)
                }
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = p1 as Pair<Boolean, Boolean>
                // Each flag counts on its own. (true, true) raises both counters by one, and
                // (true, false) raises only the target's.
                if (pair.first) {
                    val ref = target as Ref.IntRef
                    ref.element = ref.element + 1
                }
                if (pair.second) {
                    val ref = payload as Ref.IntRef
                    ref.element = ref.element + 1
                }
                return Unit
            }
            7 -> {
                val holder = p1 as BoundAdapter.AdapterBinding
                val item = holder.getModel() as PuzzleLayout
                val itemBinding = holder.getBinding() as PuzzleLayoutListItemBinding
                itemBinding.puzzleView.setSelectedLineColor(ResourceHelper.color(2131099832))
                val view = itemBinding.puzzleView
                view.setNeedDrawLine(true)
                view.setNeedDrawOuterLine(true)
                val fragment = target as PuzzleLayoutFragment
                // Unit 1 is COMPLEX_UNIT_DIP, so the outer line radius is 4 dp converted to pixels
                // with the fragment's display metrics.
                view.setOuterLineRadian(TypedValue.applyDimension(1, 4.0f, fragment.resources.displayMetrics))
                // Touch is off, so the preview only displays the layout and clicks go through the
                // listener set below.
                view.setTouchEnable(false)
                view.setPuzzleLayout(item)
                // Only the item at selectedPosition gets the highlight colour and background.
                // Every other bind resets to the plain pair, so a recycled holder does not keep an
                // earlier highlight.
                // (As the twin app.dispatch.DispatchingLambda kind 2: the collage layout list.)
                if (fragment.selectedIndex == holder.getModelPosition()) {
                    view.setLineColor(ResourceHelper.color(2131099832))
                    view.setBackground(Strings.getDrawable(2131232581))
                } else {
                    view.setLineColor(ResourceHelper.color(2131099857))
                    view.setBackground(Strings.getDrawable(2131232580))
                }
                val adapter = payload as BoundAdapter
                // A new click listener is made on each bind so it holds the current holder and
                // adapter.
                view.setOnClickListener(PuzzleLayoutClickListener(fragment, 0, holder, adapter))
                return Unit
            }
            8 -> {
                val helper = target as CurveHelper
                val editor = helper.photoEditor.realEditor
                // Outside ADJUST mode an empty CurveStep is restored (as twin CurveUndoClickListener).
                val model = if (editor.editType != EditType.ADJUST) {
                    CurveStep()
                } else {
                    val steps = editor.filterStore
                    val index = steps.currentIndex
                    // Index 0 is the floor. From 3 the index goes to 2 and steps[2] is used; at 0
                    // it stays 0 and every further call returns steps[0].
                    if (index > 0) {
                        steps.currentIndex = index - 1
                    }
                    steps.updateState()
                    val step = steps.steps[steps.currentIndex]
                    // At the first step, the curve fields are overwritten from the curve model of
                    // the current history step's adjust filter. With no step or no filter, the
                    // step stays as stored.
                    if (steps.currentIndex <= 0) {
                        val family = editor.editHistory.currentStep()
                        if (family != null) {
                            val filter = family.adjust?.property
                            if (filter != null) {
                                val curve = filter.curveStepModel
                                step.curCurveType = curve.lastCurveType
                                step.pointsRGB = curve.lastPointsRGB.toMutableList()
                                step.pointsRed = curve.lastPointsRed.toMutableList()
                                step.pointsGreen = curve.lastPointsGreen.toMutableList()
                                step.pointsBlue = curve.lastPointsBlue.toMutableList()
                            }
                        }
                    }
                    step
                }
                val toneCurveView = (payload as EditorCurvePanelBinding).toneCurveView
                // The chosen step, or the empty one, is handed to updateStep to restore the curve.
                helper.updateStep(model)
                return Unit
            }
            9 -> {
                val targetValue = p1 as Int
                val fragment = target as CleanScanFragment
                val binding = fragment.requireViewBinding() as FragmentCleanScanBinding
                // Only a non-empty title is parsed. Text that is not an integer makes toInt throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(binding.titleText.text.toString())) {
                    val current = (fragment.requireViewBinding() as FragmentCleanScanBinding).titleText.text.toString().toInt()
                    (payload as Ref.IntRef).element = current
                    // The shown number only rises. If 40 is shown, a target of 35 leaves 40 and
                    // stores 40 in the ref, while a target of 50 writes "50". With an empty title
                    // the ref is untouched and the target is written.
                    if (current >= targetValue) {
                        return Unit
                    }
                }
                (fragment.requireViewBinding() as FragmentCleanScanBinding).titleText.setText(targetValue.toString())
                return Unit
            }
            else -> {
                val view = p1 as ImageView
                // The clicked ImageView is not used. The activity always gets the top-left image's
                // id with PageType.R1.
                val id = (payload as LayoutCollageResultOneBinding).topLeftImage.id
                (target as CollageResultActivity).onToolbarAction(id, PageType.R1)
                return Unit
            }
        }
    }
}
