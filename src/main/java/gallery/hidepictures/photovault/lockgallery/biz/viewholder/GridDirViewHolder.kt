/*
 * Binds a folder cell in the main grid, leaving its visual state to MediaItemBinder, and routes
 * its gestures by the adapter's selection flags. Outside selection mode a tap sends ClickDirItem;
 * in selection mode a tap toggles the folder and sends ClickRecycleBin. A long press toggles the
 * folder in single-select mode or otherwise starts drag selection, and it always reports
 * ClickDirItemLong. A tap or long press never selects a folder whose path
 * MediaBindingAdapter.isSpecialPath accepts. A drag that starts on the cell can also begin drag
 * selection.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.Keep
import app.drag.DragTouchListener
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel as DirItemModel
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainGridItemBinding

@Keep
class GridDirViewHolder(
    private val binding: ZlMainGridItemBinding,
    private val mediaBindingAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, mediaBindingAdapter) {

    private var oldModelPosition: Int = -1

    @SuppressLint("ClickableViewAccessibility")
    override fun onBind(item: Any) {
        super.onBind(item)
        val mediaModel = item as DirItemModel
        MediaItemBinder.bindMediaItem(
            mediaBindingAdapter,
            false,
            mediaModel,
            binding.nameText,
            binding.durationText,
            binding.thumbnailImage,
            null,
            binding.photoImage,
            binding.favoriteIcon,
            binding.checkImage,
            binding.selectIcon,
            binding.lockIcon,
            binding.animationView
        )
        MediaItemBinder.updateRecentFolderHighlight(
            mediaModel,
            binding.playIcon,
            binding.photoImage,
            true  // 启用最近文件夹标识
        )
        oldModelPosition = modelPosition
        binding.rootLayout.setOnClickListener { onItemClick(item, it) }
        binding.rootLayout.setOnLongClickListener { onItemLongClick(item, it) }
        // A single DragTouchListener is attached to both the root and the thumbnail, so a drag
        // that starts on either reaches startDrag with this item.
        val h = DragTouchListener(item)
        h.onStartDrag = { startDrag(it as DirItemModel) }
        binding.rootLayout.setOnTouchListener(h)
        binding.thumbnailImage.setOnTouchListener(h)
    }

    private fun onItemLongClick(item: Any, view: View): Boolean {
        // Returning true consumes the long press even when span mode is off, so no tap follows it.
        if (!mediaBindingAdapter.itemClickListener.isSpanEnabled()) return true
        val directory = (item as DirItemModel).directory.path
        val isSpecialPath = MediaBindingAdapter.isSpecialPath(directory)
        // For a special path nothing is toggled or dragged, but ClickDirItemLong is still sent
        // below.
        if (mediaBindingAdapter.singleSelectMode) {
            // 单选模式下，长按视为单选点击
            if (!isSpecialPath) {
                mediaBindingAdapter.toggleSelection(item, modelPosition)
            }
        } else {
            if (!isSpecialPath) {
                mediaBindingAdapter.dragSelectListener?.startDragSelection(modelPosition)
            }
        }
        mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickDirItemLong(item, true))
        return true
    }

    private fun startDrag(item: DirItemModel) {
        // 单选模式下不需要拖拽
        if (mediaBindingAdapter.selectionMode && !mediaBindingAdapter.singleSelectMode) {
            mediaBindingAdapter.dragSelectListener?.startDragSelection(modelPosition)
        }
    }

    private fun onItemClick(item: Any, view: View) {
        if (mediaBindingAdapter.selectionMode) {
            val item = item as DirItemModel
            val path = item.directory.path
            // A special folder can't be selected in selection mode, so the tap is dropped without
            // sending any event.
            if (MediaBindingAdapter.isSpecialPath(path)) return
            val position = modelPosition
            // The selection is toggled before the listener is notified, so the listener sees the
            // new state.
            mediaBindingAdapter.toggleSelection(item, position)
            mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickRecycleBin)
        } else {
            mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickDirItem(item as DirItemModel))
        }
    }
}
