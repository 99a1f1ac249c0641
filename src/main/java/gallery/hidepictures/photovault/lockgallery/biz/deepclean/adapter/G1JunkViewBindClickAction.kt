/*
 * Handles a click on a junk item row: the icon is set from the entry's check state and the
 * inverted state goes to the holder's check listener.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean.adapter

import android.view.View
import gallery.hidepictures.photovault.lockgallery.R
import app.sizeselect.JunkNode as JunkEntry
class G1JunkViewBindClickAction(private val sizeSelector: JunkEntry,private val holder:G1JunkViewHolder):(View)->Unit {

    override fun invoke(it: View) {
        sizeSelector.checkState().let { state ->
            var checked = state == 1
            if (checked) {
                holder.binding.ivCheck.setImageResource(R.drawable.ic_icon_scan_choose_s3_g1)
                checked = false
            } else {
                holder.binding.ivCheck.setImageResource(R.drawable.ic_icon_scan_choose_s1_g1)
                checked = true
            }
            holder.checkListener?.onItemChecked(it, checked, holder.adapterPosition, holder.childData, holder.groupData)
        }
    }
}
