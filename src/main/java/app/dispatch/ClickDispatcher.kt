/*
 * Packs many unrelated callbacks into one function object. The integer selector, fixed at
 * construction, picks which branch of invoke runs, and owner, data and the call argument are cast
 * to the types that branch expects. The branches cover painting a path, curve-panel state, binding
 * a crop-ratio row, collage toolbar clicks, permission results and several Room operations that
 * take a SQLite connection as the argument. The dispatcher keeps no state beyond its three
 * constructor values. A selector paired with objects of the wrong types fails with a
 * ClassCastException when invoked.
 */
package app.dispatch

import app.imageeditor.view.ContourStrokeView
import app.list.ItemAdapter
import android.graphics.Canvas
import android.graphics.Path
import android.net.Uri
import android.view.View
import com.bramerel.edit.PageType
import com.bramerel.edit.neweditor.adjust.AdjustItemClickListener2
import com.bramerel.edit.neweditor.adjust.CurveHelper
import com.bramerel.edit.neweditor.crop.CropFragment
import com.bramerel.edit.neweditor.crop.CropRatio as CropOption
import entities.DateTakenEntity
import rows.FirstFileRow
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemCropBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActionHandler
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DateTakenDaoImpl
import app.media.query.MediaDaoImpl
import app.media.query.SimilarPhotoGroupDaoImpl
import app.gallery.model.SimilarPhoto
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.sizeselect.JunkNode as JunkItem
import junk.ViewModeState
import kotlinx.coroutines.sync.Mutex
import app.actions2.OnChangeListenerB
import androidx.sqlite.SQLiteConnection as DbConnection
import app.media.tasks.ClickListenerFactory
import app.cache.util.ColorResolver

/**
 * Shared callback whose body is chosen by [selector]; [owner] and [data] are the captured values.
 */
class ClickDispatcher(
    @JvmField val selector: Int,
    @JvmField val owner: Any?,
    @JvmField val data: Any?
) : (Any?) -> Any? {

    /**
     * The suppression covers the casts to generic types in branches 4, 7, 8, 10 and 11. Because of
     * type erasure, only the raw type is checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(unit: Any?): Any? {
        // Every branch returns Unit except 7 and 9, which return the lists read from the database;
        // callers using those selectors cast the result back themselves.
        return when (selector) {
            0 -> {
                // Branch 0 paints the path onto the owner Canvas twice, first with strokePaint and
                // then with edgePaint, so the edge paint lands on top.
                val path = unit as Path
                val painter = data as ContourStrokeView
                val canvas = owner as Canvas
                canvas.drawPath(path, painter.strokePaint)
                canvas.drawPath(path, painter.edgePaint)
                Unit
            }
            1 -> {
                // Branch 1 switches the tone curve to type 1, highlights the channel whose id is
                // the blue radio button's, and then updates the first tool icon's opacity.
                val binding = owner as EditorCurvePanelBinding
                binding.toneCurveView.setCurveType(1)
                (data as CurveHelper).highlightCurveChannel(binding.colorRadioBlue.id)
                val curveView = binding.toneCurveView
                // The icon is dimmed to 0.5 when the curve is at its minimum point count or has no
                // selection. For example, a curve at minimum points with a selection still gets
                // 0.5; it reaches 1.0 only with more points and a selection.
                binding.toolIconFirst.alpha =
                    if (curveView.isAtMinPoints() || !curveView.hasSelection()) 0.5f else 1.0f
                Unit
            }
            2 -> {
                // Branch 2 binds one crop-ratio row: unit is the adapter holder, owner the
                // CropFragment and data the adapter.
                val holder = unit as ItemAdapter.AdapterBinding
                val model = holder.model as CropOption
                val editorItemCropBinding = holder.binding as EditorItemCropBinding
                // Translation and alpha are reset so the row is drawn at rest, whatever values its
                // view held before.
                holder.itemView.translationX = 0.0f
                holder.itemView.alpha = 1.0f
                editorItemCropBinding.label.text = ColorResolver.getString(model.titleResId)
                val resolveDrawable = ColorResolver.getDrawable(model.iconResId)
                val image = editorItemCropBinding.iconView
                image.setImageDrawable(resolveDrawable)
                // Selected and unselected rows differ only in the color applied to both the label
                // text and the icon tint.
                if (model.selected) {
                    editorItemCropBinding.label.setTextColor(ColorResolver.getColor(2131099831))
                    image.drawable.setTint(ColorResolver.getColor(2131099831))
                } else {
                    editorItemCropBinding.label.setTextColor(ColorResolver.getColor(2131100302))
                    image.drawable.setTint(ColorResolver.getColor(2131100302))
                }
                // A new listener is attached on every bind, replacing the earlier one, and is
                // given this row's fragment, model, adapter and holder.
                editorItemCropBinding.rootLayout.setOnClickListener(
                    AdjustItemClickListener2(owner as CropFragment, model, data as ItemAdapter, holder, 1)
                )
                Unit
            }
            3 -> {
                // Branch 3 forwards the second image's view id, with page type R1, to the collage
                // activity's toolbar handler.
                val id = (data as LayoutCollageResultOneBinding).secondImage.id
                (owner as CollageResultActivity).onToolbarAction(id, PageType.R1)
                Unit
            }
            4 -> {
                // Branch 4 handles a permission result and does nothing on denial. On grant, the
                // activity is notified first and only then is data stored as the static pick
                // callback.
                val granted = unit as Boolean
                if (granted) {
                    val activity = owner as BaseActivity
                    activity.onPermissionGranted(activity)
                    BaseActivity.pickCallback = data as (Boolean, Uri) -> Unit
                }
                Unit
            }
            5 -> {
                // Branch 5 does nothing on denial. On grant, it hands a ClickListenerFactory of
                // kind 14, wrapping the pager action handler, to runOnReady.
                val granted = unit as Boolean
                if (granted) {
                    val activity: BaseActivity = owner as ViewPagerActivity
                    activity.runOnReady(activity, ClickListenerFactory(data as ViewPagerActionHandler, 14))
                }
                Unit
            }
            6 -> {
                // Branch 6 inserts one date-taken entity through the DAO's insertion adapter,
                // using the connection passed in.
                val connection = unit as DbConnection
                (owner as DateTakenDaoImpl).__insertionAdapterOfDateTakenEntity.insert(connection, data as DateTakenEntity)
                Unit
            }
            7 -> {
                // Branch 7 uses owner as the SQL text and data as the ids. The statement is
                // expected to have one placeholder per id.
                val ids = data as List<*>
                val connection = unit as DbConnection
                val statement = connection.prepare(owner as String)
                try {
                    var index = 1
                    for (id in ids) {
                        // Each id binds to the next 1-based parameter, so ids [5, 9] bind ?1=5 and
                        // ?2=9. Any Number is converted with toLong, while a null element fails
                        // the cast.
                        statement.bindLong(index, (id as Number).toLong())
                        index++
                    }
                    val result = ArrayList<Long>()
                    // Only column 0 of each row is read, as a Long, and no rows gives an empty
                    // list.
                    while (statement.step()) {
                        result.add(statement.getLong(0))
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            8 -> {
                for (medium in data as ArrayList<Medium>) {
                    val str = medium.path
                    val videoDuration = medium.videoDuration
                    // A medium is written back only if its path is non-empty and its duration is
                    // positive. For example, duration 0 or path "" is skipped.
                    if (str.length > 0 && videoDuration > 0) {
                        (owner as MediaDaoImpl).updateVideoDuration(videoDuration, str)
                    }
                }
                Unit
            }
            9 -> {
                // Branch 9 runs the SQL in owner, with bindings supplied by the RoomRawQuery in
                // data, and maps each row to a FirstFileRow.
                val taskHolder = data as androidx.room.RoomRawQuery
                val connection = unit as DbConnection
                val statement = connection.prepare(owner as String)
                try {
                    taskHolder.getBindingFunction().invoke(statement)
                    // parent_path must be present, or getColumnIndexOrThrow throws. The other
                    // three columns are optional and get index -1 when absent.
                    val parentPathIndex = androidx.room.util.getColumnIndexOrThrow(statement, "parent_path")
                    val fullPathIndex = androidx.room.util.getColumnIndex(statement, "full_path")
                    val lastModifiedIndex = androidx.room.util.getColumnIndex(statement, "last_modified")
                    val dateTakenIndex = androidx.room.util.getColumnIndex(statement, "date_taken")
                    val rows = ArrayList<FirstFileRow>()
                    while (statement.step()) {
                        // The text columns become null when absent from the result or NULL in the
                        // row.
                        val parentPath =
                            if (parentPathIndex == -1 || statement.isNull(parentPathIndex)) null
                            else statement.getText(parentPathIndex)
                        val fullPath =
                            if (fullPathIndex == -1 || statement.isNull(fullPathIndex)) null
                            else statement.getText(fullPathIndex)
                        // Numeric columns default to 0L only when absent; present ones are read
                        // with no null check.
                        val lastModified = if (lastModifiedIndex == -1) 0L else statement.getLong(lastModifiedIndex)
                        val dateTaken = if (dateTakenIndex == -1) 0L else statement.getLong(dateTakenIndex)
                        rows.add(FirstFileRow(parentPath, fullPath, lastModified, dateTaken))
                    }
                    rows
                } finally {
                    statement.close()
                }
            }
            10 -> {
                val sQLiteConnection = unit as DbConnection
                // Branch 10 updates a batch of media through the DAO's update adapter. A null list
                // is skipped, and the cast allows null entries within the list.
                val updateAdapter = (owner as MediaDaoImpl).mediaUpdateAdapter
                val items = data as List<*>?
                if (items != null) {
                    updateAdapter.handleMultiple(sQLiteConnection, items as List<Medium?>)
                }
                Unit
            }
            11 -> {
                val connection = unit as DbConnection
                (owner as SimilarPhotoGroupDaoImpl).insertAdapter.insert(connection, data as ArrayList<SimilarPhoto>)
                Unit
            }
            else -> {
                (owner as Mutex).unlock(null)
                // Selectors outside 0 to 11 all fall through to this branch.
                Unit
            }
        }
    }
}
