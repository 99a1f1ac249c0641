package app.dispatch

import android.view.View
import androidx.sqlite.SQLiteConnection
import app.list.ItemAdapter as BindingAdapter
import me.selnotec.imaging.mode.ColorModel
import app.list.ItemAdapter
import app.story2.StoryBuilder
import beans.RangeBean
import com.bramerel.edit.neweditor.blureffect.BlurEffectOption
import com.bramerel.edit.neweditor.blureffect.BlurEffectOrigin
import com.selvovan.room.bean.story.PictureSignature
import app.media.query.MediaDaoImpl
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurEffectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurOriginBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import me.selnotec.imaging.databinding.ItemColorBinding

/**
 * A one-argument function shared by several call sites; [kind] picks the behaviour:
 * - 1: binds a colour swatch row (ColorModel into ItemColorBinding) of the colour strip.
 * - 2: the month key of a PictureSignature (months since the epoch of its creation time).
 * - 5: binds a blur-effect row (BlurEffectOption or BlurEffectOrigin) of the blur list.
 * - 9: MediaDao.refreshQuery: no stored data to change; the write transaction itself tells
 *   Room's observers that media may have changed.
 * - 10: every media row, for MediaDao.getAllMediaByQuery.
 * - 11: photo counts per summer (06-21 to 09-20), one row per year, for MediaDao.getRanges.
 * Kinds 9 to 11 take the SQLiteConnection that Room's performBlocking passes.
 */
class QueryDispatchFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        1 -> {
            bindColor(modelOf(arg) as ColorModel, bindingOf(arg) as ItemColorBinding)
            Unit
        }
        2 -> StoryBuilder.monthsSinceEpoch((arg as PictureSignature).createTime)
        5 -> {
            bindBlurItem(modelOf(arg), bindingOf(arg))
            Unit
        }
        9 -> {
            arg as SQLiteConnection
            Unit
        }
        10 -> {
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
        11 -> {
            // date_taken is in milliseconds; the 'MM-DD' strings are zero-padded, so BETWEEN on
            // them follows the calendar. 2023-07-04 lands in "2023-Summer".
            val stmt = (arg as SQLiteConnection).prepare(
                "SELECT strftime('%Y', date_taken / 1000, 'unixepoch', 'localtime') || '-Summer' AS season_group, " +
                    "COUNT(*) AS num FROM media WHERE strftime('%m-%d', date_taken / 1000, 'unixepoch', 'localtime') " +
                    "BETWEEN '06-21' AND '09-20' AND is_private = 0 AND storyRetrieveStatus=1 AND type in (1,8) " +
                    "AND deleted_ts=0 GROUP BY season_group"
            )
            try {
                val result = ArrayList<RangeBean>()
                while (stmt.step()) {
                    result.add(RangeBean(stmt.getLong(1).toInt(), stmt.getText(0)))
                }
                result
            } finally {
                stmt.close()
            }
        }
        else -> throw IllegalStateException("QueryDispatchFunction: no behaviour for kind $kind")
    }

    private fun modelOf(holder: Any?): Any? = when (holder) {
        is BindingAdapter.AdapterBinding -> holder.getModel()
        is ItemAdapter.AdapterBinding -> holder.model
        else -> throw IllegalArgumentException("QueryDispatchFunction: not a row holder: $holder")
    }

    private fun bindingOf(holder: Any?): Any? = when (holder) {
        is BindingAdapter.AdapterBinding -> holder.binding
        is ItemAdapter.AdapterBinding -> holder.binding
        else -> throw IllegalArgumentException("QueryDispatchFunction: not a row holder: $holder")
    }

    /** The chosen swatch gets the checked ring, the others draw plain. */
    private fun bindColor(model: ColorModel, binding: ItemColorBinding) {
        if (model.selected) {
            binding.colorView.setCheckColor(model.color)
        } else {
            binding.colorView.setUnCheckColor(model.color)
        }
    }

    /** The binding class matches the model: options use the effect row, origins the origin row. */
    private fun bindBlurItem(model: Any?, binding: Any?) {
        if (model is BlurEffectOption) {
            with(binding as EditorItemBlurEffectBinding) {
                label.setText(model.name)
                thumbnail.setImageResource(model.icon)
                overlayIcon.visibility = if (model.isSelect) View.VISIBLE else View.GONE
            }
        } else if (model is BlurEffectOrigin) {
            with(binding as EditorItemBlurOriginBinding) {
                label.setText(model.name)
                overlayIcon.visibility = if (model.isSelect) View.VISIBLE else View.GONE
            }
        }
    }
}
