// RoomRawQuery.bindingFunction is internal to Room; the raw queries are bound through it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch4

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Path
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.util.getColumnIndex
import functions.FilterPredicate
import app.imageeditor.view.ContourStrokeView
import app.media.query.MediaDaoImpl
import app.media.query.PrivateFolderDaoImpl
import app.media.query.SimilarPhotoGroupDaoImpl
import app.media.query.UpdateMediaLocation
import app.settings.ErrorReporter
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import app.timegroup.DateGroup
import format.SizeFormatter
import analytics.UsageTracker
import kotlin.Lazy
import com.lanbetec.photoeditor.view.MultiStepRunnable
import com.lanbetec.photoeditor.view.ToneCurveView
import com.bramerel.edit.PageType
import com.bramerel.edit.neweditor.adjust.CurveHelper
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultTwoBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SetWallpaperDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlin.jvm.internal.Ref

/**
 * Dispatches on kind. The meaning and runtime types of owner, payload and the invoke argument
 * differ per kind, and a mismatch fails with ClassCastException.
 * Kind 6, a Moloco VAST ad-renderer lambda (N$b, s_2, j_2), is left out: nothing passes it.
 */
class SwitchedCallable(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : FilterPredicate {
    /**
     * Kind 0: owner holds the SQL text and payload holds the RoomRawQuery that binds it. A missing
     * date_group column fails on the first row, while a missing num column gives 0. An empty
     * result returns an empty list without reaching either check.
     */
    private fun callableStmt(p1: SqlConnection): List<DateGroup> {
        val query = payload as androidx.room.RoomRawQuery
        val _stmt: SqlStatement = p1.prepare(owner as String)
        try {
            // Binding comes before any step; in SQLite, placeholders left unbound read as NULL.
            query.getBindingFunction().invoke(_stmt)
            val _columnIndexOfDateGroup: Int = getColumnIndex(_stmt, "date_group")
            val _columnIndexOfNum: Int = getColumnIndex(_stmt, "num")
            val _result: MutableList<DateGroup> = mutableListOf<DateGroup>()
            while (_stmt.step()) {
                val _item: DateGroup
                val _tmpDateGroup: String
                if (_columnIndexOfDateGroup == -1) {
                    error("Missing value for a NON-NULL column 'date_group', found NULL value instead.")
                } else {
                    _tmpDateGroup = _stmt.getText(_columnIndexOfDateGroup)
                }
                val _tmpNum: Int
                if (_columnIndexOfNum == -1) {
                    _tmpNum = 0
                } else {
                    _tmpNum = _stmt.getLong(_columnIndexOfNum).toInt()
                }
                // DateGroup takes the count first and the label second.
                _item = DateGroup(_tmpNum,_tmpDateGroup)
                _result.add(_item)
            }
            return _result
        } finally {
            // Releases the statement on success and on any throw.
            _stmt.close()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts owner, payload and p1 to its own types, so the kind given at
        // construction fixes what all three must be.
        when (kind) {
            0 -> return callableStmt(p1 as SqlConnection)
            1 -> {
                // Writes the location data of every stored medium
                val media = payload as List<Medium>
                // Media with a null or zero id are skipped.
                for (medium in media) {
                    val id = medium.id
                    if (id != null && id != 0L) {
                        val mediumId: Long = id
                        val taken = medium.taken
                        val latValue = medium.latValue
                        val lngValue = medium.lngValue
                        val hasLocation = medium.hasLocation
                        val hasAddress = medium.has_address
                        val addressCity = medium.addressCity
                        // owner is cast inside the loop, so with an empty list it is never checked
                        // to be a MediaDaoImpl.
                        val dao = owner as MediaDaoImpl
                        val update = UpdateMediaLocation(taken, latValue, lngValue, hasLocation, hasAddress,
                                addressCity, mediumId)
                        // Each medium gets its own blocking write transaction on the DAO's
                        // database, so a failure partway leaves the earlier updates in place.
                        androidx.room.util.performBlocking(dao.database, false, true, update)
                    }
                }
                return Unit
            }
            2 -> {
                // Kinds 2 to 4 pass the connection and the payload list straight to an adapter of
                // the DAO held in owner. These casts do not check the list's element type.
                val connection = p1 as SqlConnection
                (owner as MediaDaoImpl).entityAdapter.handleMultiple(connection, payload as ArrayList<Nothing>)
                return Unit
            }
            3 -> {
                val connection = p1 as SqlConnection
                (owner as PrivateFolderDaoImpl).insertAdapter.insert(connection, payload as List<Nothing>)
                return Unit
            }
            4 -> {
                val connection = p1 as SqlConnection
                (owner as SimilarPhotoGroupDaoImpl).insertAdapter.insert(connection, payload as ArrayList<Nothing>)
                return Unit
            }
            5 -> {
                // p1 is the path to draw. strokePaint is read from the view on every call, so a
                // change to it applies to the next path.
                val path = p1 as Path
                val paint = (payload as ContourStrokeView).strokePaint
                (owner as Canvas).drawPath(path, paint)
                return Unit
            }
            7 -> {
                val binding = owner as EditorCurvePanelBinding
                // Both calls below run before the alpha is read, so the delete-point button
                // reflects the curve after the type switch and the channel highlight.
                binding.toneCurveView.setCurveType(3)
                val helper = payload as CurveHelper
                helper.highlightCurveChannel(binding.colorRadioRed.id)
                val toneCurve: ToneCurveView = binding.toneCurveView
                // The delete-point button is fully opaque only when a point is selected and more
                // than the two end points remain. Otherwise it is dimmed to half.
                val alpha = if (!toneCurve.isAtMinPoints() && toneCurve.hasSelection()) 1.0f else 0.5f
                binding.toolIconFirst.alpha = alpha
                return Unit
            }
            8 -> {
                // The edit layout's id and PageType.R2 are forwarded to the activity's toolbar
                // handler.
                val id = (payload as LayoutCollageResultTwoBinding).editLayout.id
                val type = PageType.R2
                (owner as CollageResultActivity).onToolbarAction(id, type)
                return Unit
            }
            9 -> {
                // p1 must be a Long. The formatted text is written into the nested TextView, then
                // the same view is fetched again and passed to the dialog for highlighting.
                // Reading lazyBinding.value creates the binding on first access.
                val text = SizeFormatter.format(p1 as Long)
                val lazyBinding = payload as Lazy<*>
                (lazyBinding.value as DialogPropertiesBinding).root.findViewById<ViewGroup>(2131363902)
                        .findViewById<TextView>(2131363906).text = text
                val view: TextView = (lazyBinding.value as DialogPropertiesBinding).root
                        .findViewById<ViewGroup>(2131363902).findViewById<TextView>(2131363906)
                (owner as PropertiesDialog).applyHighlightColor(view)
                return Unit
            }
            10 -> {
                val option = p1 as UnlockOption
                val activity: Activity = owner as ViewPagerActivity
                // Nothing is scheduled once the activity is finishing. Otherwise a
                // MultiStepRunnable for the chosen option and the payload medium goes to
                // ErrorReporter.execute.
                if (!activity.isFinishing) {
                    ErrorReporter.execute(MultiStepRunnable(activity, option, payload as Medium, 2))
                }
                return Unit
            }
            else -> {
                // Every kind not matched above, 6 included, lands here and needs a
                // SetWallpaperDialog as owner. The tap is tracked before the activity check, so it
                // is counted even when nothing else happens.
                UsageTracker
                UsageTracker.trackAction("setas", "setas_click")
                val dialog = owner as SetWallpaperDialog
                val activity = dialog.activity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    dialog.binding.applyButton.isEnabled = false
                    dialog.dismiss()
                    // The choice is read from the shared IntRef when the tap happens, so it is
                    // whatever value was last stored there, not the value at construction.
                    val selected: Int = (payload as Ref.IntRef).element
                    dialog.onTypeSelected.invoke(selected)
                }
                return Unit
            }
        }
    }
}
