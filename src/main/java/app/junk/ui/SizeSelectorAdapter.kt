/*
 * Binds each entry of an app row's nested list to the g1_junk_app_cache_item layout, showing its
 * selection mark, name, formatted size and icon.
 */
package app.junk.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.media.query.FavoriteUpdateTask
import app.sizeselect.JunkNode
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import gallery.hidepictures.photovault.lockgallery.R
import ui.setOnClick

/**
 * Nested list of an app row's entries, filled by JunkAdapter.
 */
class SizeSelectorAdapter(val ctx: Context, val parent: AppViewHolder) :
    BaseQuickAdapter<JunkNode, BaseViewHolder>(R.layout.g1_junk_app_cache_item) {

    /**
     * Only selectState 1 shows the selected mark, and any other state shows unselected. The click
     * handler receives the node, its check image, the owning app row holder and this row's holder.
     */
    override fun convert(holder: BaseViewHolder, item: JunkNode) {
        val node = item
        val iconView = holder.getView<ImageView>(R.id.icon)
        val nameView = holder.getView<TextView>(R.id.name_view)
        val sizeText = holder.getView<TextView>(R.id.size_text)
        val appIcon = holder.getView<ImageView>(R.id.app_icon)

        when (node.selectState) {
            1 -> iconView.setImageResource(R.drawable.ic_group_selected)
            else -> iconView.setImageResource(R.drawable.ic_group_unselected)
        }
        nameView.text = node.name()

        val size = node.size
        sizeText.text = FileSizeFormatter.formatFileSize(ctx, size)
        appIcon.setImageDrawable(node.icon)

        setOnClick(holder.itemView,
            FavoriteUpdateTask(node, iconView, parent, holder, 1))
    }


}
