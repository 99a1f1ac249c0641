/*
 * Holds the views of one app row in the junk list. JunkAdapter fills junkGroup and sizeSelector on
 * each bind and sets itself as both listeners, and a long press hands that pair to the adapter's
 * long-click callback.
 */
package app.junk.ui

import android.view.View
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkAppItemBinding
import viewholder.BaseChildViewHolder

class AppViewHolder(
    val binding: G1JunkAppItemBinding,
    val onWhiteListChangeListener: DCScanActivity.OnWhiteListChangeListener
) : BaseChildViewHolder(binding.getRoot()), View.OnLongClickListener {
    var groupListener: JunkAdapter? = null
    var childListener: JunkAdapter? = null
    var junkGroup: JunkCategory? = null
    var sizeSelector: JunkNode? = null

    /**
     * With no adapter attached the press is not consumed. Otherwise the callback runs and the
     * press is consumed.
     */
    override fun onLongClick(v: View): Boolean {
        val listener = groupListener
        if (listener == null) {
            return false
        }
        val currentGroup = junkGroup
        val currentNode = sizeSelector
        listener.onLongClickListener(currentGroup!!, currentNode!!)
        return true
    }
}
