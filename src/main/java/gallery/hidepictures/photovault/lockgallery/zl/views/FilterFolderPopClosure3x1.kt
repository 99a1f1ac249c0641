/*
 * Bind step for a row: it casts the model at modelPosition to FolderItem and tints the row
 * c1a226af8 when selected, otherwise transparent. A model of any other type throws
 * ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import androidx.fragment.app.FragmentActivity
import com.syvinix.easyrv.BindingAdapter
import gallery.hidepictures.photovault.lockgallery.R
import app.gallery.model.FolderItem

class FilterFolderPopClosure3x1(private val context: FragmentActivity): (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(divider: BindingAdapter.BindingViewHolder) {
        if ((divider.adapter.getModel(divider.modelPosition) as FolderItem).selected) {
            divider.itemView.setBackgroundColor(
                context.resources.getColor(R.color.c1a226af8)
            )
        } else {
            // Clearing the color explicitly stops a recycled row view from keeping a previous
            // row's highlight.
            divider.itemView.setBackgroundColor(
                context.resources.getColor(R.color.transparent_color)
            )
        }
    }
}
