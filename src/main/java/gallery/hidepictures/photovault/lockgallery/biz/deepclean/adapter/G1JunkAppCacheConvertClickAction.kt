/*
 * Handles a click on one cache entry inside an app row, flipping its check icon and reporting the
 * new state to the app holder's listener.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import gallery.hidepictures.photovault.lockgallery.R
import app.sizeselect.JunkNode as JunkEntry
class G1JunkAppCacheConvertClickAction(private val item: JunkEntry, private val checkBox: ImageView,
                                       private val holder: G1JunkAppViewHolder,private val baseHolder: BaseViewHolder)
    :(View)->Unit {
    override fun invoke(it: View) {
        item.checkState().let { state ->
            var checked = state == 1
            if (checked) {
                checkBox.setImageResource(R.drawable.ic_icon_scan_choose_s3_g1)
                checked = false
            } else {
                checkBox.setImageResource(R.drawable.ic_icon_scan_choose_s1_g1)
                checked = true
            }
            // Both positions are sent: the app row's adapter position and the inner row's layout
            // position from baseHolder.
            holder.checkListener?.onChildChecked(
                it, checked, holder.adapterPosition, holder.childData, holder.groupData,baseHolder.layoutPosition
            )
        }
    }
}
