/*
 * Handles a click on an app row: it flips the expand state for this package, then reports the
 * click with the row's layout position.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean.adapter

import android.view.View

class G1JunkAppBindClickAction(private val pkgName:String,private val holder: G1JunkAppViewHolder)
    :(View)->Unit{
    override fun invoke(it: View) {
        holder.expandState.toggle(pkgName)
        holder.appClickListener?.onAppClick(holder.layoutPosition,holder.childData,holder.groupData,it)
    }

}
