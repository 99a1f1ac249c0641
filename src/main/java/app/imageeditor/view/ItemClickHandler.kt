/*
 * A click handler shared by two lists and chosen by opcode. A nonzero opcode treats the layout as
 * a play list and plays the clicked entry. 0 passes the click to ColorView.onColorClick and
 * returns its result.
 */
package app.imageeditor.view

import android.widget.FrameLayout
import app.list.ItemAdapter as BindingAdapter
import app.functions.BiFunction
import app.items.PlayData
import app.items.PlayListView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import me.selnotec.imaging.view.ColorView

class ItemClickHandler(val layout: FrameLayout, val adapter: BindingAdapter, val opcode: Int) : BiFunction<BindingAdapter.AdapterBinding, Int, Any> {
    override fun invoke(holder: BindingAdapter.AdapterBinding, p2: Int): Any {
        if (opcode != 0) {
            val view = layout as PlayListView
            // The path for the broken-file check comes from the view's own itemsList at the
            // holder's model position.
            val path = (view.itemsList[holder.modelPosition] as PlayData).path
            if(BrokenFileHelper.isMarkedBroken(path)){
                ToastUtils.showToastText(holder.context, holder.context.resources.getString(R.string.can_not_play)
                , true, true, true)
            }else{
                // The model is found through the adapter's header, item and footer ranges. For
                // example, with 2 headers, modelPosition 5 maps to items[3]. A missing item gives
                // null, and then the listener is not called.
                val modelObj = when{
                    adapter.isHeader(holder.modelPosition) -> adapter.headers[holder.modelPosition]
                    adapter.isFooter(holder.modelPosition) -> adapter.footers[holder.modelPosition - adapter.headers.size - adapter.extraCount()]
                    else -> adapter.items?.getOrNull(holder.modelPosition - adapter.headers.size)
                }
                (modelObj as? PlayData)?.let { pd -> view.listener?.invoke(pd, true) }
                // The row is still marked selected, redrawn and animated, even when no PlayData
                // was found.
                adapter.setSelected(holder.modelPosition, true)
                adapter.notifyItemChanged(holder.modelPosition)
                PlayListView.toggleAnimation(view, 1)
            }
            return Unit
        } else {
            return ColorView.onColorClick(layout as ColorView, adapter, holder)
        }
    }
}
