/*
 * A two-argument function whose kind picks one of three jobs for the target it holds: setting up
 * an item adapter to show PaletteModel colors for a ColorView, asking a CollageMediaFileViewHolder
 * to handle a broken path, or forwarding an event key and its parameters to an EventDispatcher.
 * target must be the type its kind casts it to, and both arguments are cast the same way.
 */
package app.imageeditor.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as ModelAdapter
import callbacks.IndexedCallback
import com.inmobi.media.EventDispatcher
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import java.lang.reflect.Modifier
import me.selnotec.imaging.R
import me.selnotec.imaging.databinding.ItemColorBinding
import me.selnotec.imaging.view.ColorView
import palette.PaletteModel

class BoundInvoker(val target: Any?, val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                val adapter = p1 as ModelAdapter
                val recyclerView = p2 as RecyclerView
                ColorView.DEFAULT_INT
                // A freshly generated view id is used as the item type for every PaletteModel, and
                // it is also the key under which the ItemColorBinding class is stored.
                val i = View.generateViewId()
                // Interface types are registered through addInterfaceType, while concrete classes
                // are put directly into typePool.
                if (Modifier.isInterface(PaletteModel::class.java.modifiers)) {
                    adapter.addInterfaceType(PaletteModel::class.java) { i }
                } else {
                    adapter.typePool[PaletteModel::class.java] = { i }
                }
                val l = i
                adapter.bindingClasses[l] = ItemColorBinding::class.java
                adapter.onCreate = IndexedCallback(7)
                val colorView = target as ColorView
                // The bind callback and the tvColor click callback are both built with the target
                // ColorView.
                adapter.onBind = ColorBindCallback(adapter, colorView)
                adapter.onClick(intArrayOf(R.id.tvColor), ColorClickCallback(colorView, adapter, 0))
                return Unit
            }
            1 -> {
                val flag = p1 as Boolean
                val path = p2 as String
                return CollageMediaFileViewHolder.handleBrokenPath(
                    target as CollageMediaFileViewHolder,
                    flag,
                    path
                )
            }
            else -> {
                val key = p1 as String
                val params = p2 as Map<*, *>
                return EventDispatcher.dispatch(target as EventDispatcher, key, params)
            }
        }
    }
}
