/*
 * Handles a click on an APK junk row by setting the check icon from the entry's current flag and
 * sending the inverted flag to the holder's check listener, which is left to update the entry.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean.adapter

import android.view.View
import gallery.hidepictures.photovault.lockgallery.R
import uibean.ApkJunkEntry

class G1JunkApkBindClickAction(
  private val  sizeSelector: ApkJunkEntry,private val  holder: G1JunkApkViewHolder)
    :(View)->Unit{

    override fun invoke(it: View) {
        val checked = sizeSelector.checked
        if (checked) {
            holder.binding.ivCheck.setImageResource(R.drawable.ic_icon_scan_choose_s3_g1)
        } else {
            holder.binding.ivCheck.setImageResource(R.drawable.ic_icon_scan_choose_s1_g1)
        }
        holder.checkListener?.onItemChecked(it, !checked, holder.adapterPosition, holder.childData, holder.groupData)
    }


}
