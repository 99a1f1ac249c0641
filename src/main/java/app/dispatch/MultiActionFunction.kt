package app.dispatch

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import com.bramerel.edit.neweditor.adjust.CurveHelper
import app.gallery.model.Favorite as FavoritesEntity
import app.media.query.ArrangeDeleteDaoImpl as ArrangeDeleteDao
import app.media.query.MediaDaoImpl
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDaoImpl
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * One function object for several call sites; [id] picks the behaviour and [param1]/[param2] are
 * what that site captured. Kinds 2, 5 and 6 (adjust-list binding, fix-range eye icon, story
 * indicator binding) are the same as [DashPathDrawer]'s kinds of that number; kind 3 selects the
 * red tone curve; kinds 10 to 13 are Room DAO bodies run on a [SQLiteConnection]. A kind used with
 * the wrong params or argument fails with ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class MultiActionFunction(
    val id: Int,
    val param1: Any?,
    val param2: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (id) {
            2, 5, 6 -> DashPathDrawer(id, param1, param2).invoke(p1)
            3 -> {
                // Curve type 1 is the red channel; the red radio button is highlighted with it.
                val binding = param1 as EditorCurvePanelBinding
                binding.toneCurveView.setCurveType(1)
                (param2 as CurveHelper).highlightCurveChannel(binding.colorRadioRed.id)
                val curveView = binding.toneCurveView
                // Deleting a point needs a selected point above the minimum count.
                binding.toolIconFirst.alpha = if (curveView.isAtMinPoints || !curveView.hasSelection()) 0.5f else 1.0f
                Unit
            }
            10 -> {
                val dao = param1 as ArrangeDeleteDao
                dao.insertionAdapter.insert(p1 as SQLiteConnection, param2 as ArrangeDelete)
                Unit
            }
            11 -> {
                val dao = param1 as FavoritesDaoImpl
                dao.__insertAdapterOfFavoritesEntity.insert(p1 as SQLiteConnection, param2 as List<FavoritesEntity>)
                Unit
            }
            12 -> {
                val dao = param1 as MediaDaoImpl
                // Deletes by the medium's id; its other fields are not looked at.
                dao.deleteAdapter.handle(p1 as SQLiteConnection, param2 as Medium)
                Unit
            }
            13 -> {
                // Runs the raw query, bound through its own binding function, and reads each row
                // as a Medium; columns missing from the projection take their defaults.
                val sql = param1 as String
                val rawQuery = param2 as RoomRawQuery
                val stmt = (p1 as SQLiteConnection).prepare(sql)
                try {
                    rawQuery.getBindingFunction().invoke(stmt)
                    val result = ArrayList<Medium>()
                    while (stmt.step()) {
                        result.add(MediaDaoImpl.readMedium(stmt))
                    }
                    result
                } finally {
                    stmt.close()
                }
            }
            else -> throw IllegalArgumentException("MultiActionFunction: unknown kind $id")
        }
    }
}
