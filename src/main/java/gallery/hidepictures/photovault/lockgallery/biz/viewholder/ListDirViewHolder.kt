/*
 * Binds one directory row of the list layout to a DirectoryModel, passing the title, label, image
 * slots and the row's animation view to MediaItemBinder, then applying the recent-folder
 * highlight. Touch, click and long-click listeners are replaced on every bind and report to the
 * MediaBindingAdapter's click listener. In selection mode, a drag on the row or its first image
 * starts drag selection at the current modelPosition. A tap toggles selection in that mode and
 * opens the folder otherwise.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.annotation.SuppressLint
import androidx.annotation.Keep
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel as DirItemModel
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainListItemBinding
import touch.DragTouchListener

@Keep
internal class ListDirViewHolder(
    private val binding: ZlMainListItemBinding,
    private val mediaBindingAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, mediaBindingAdapter) {

    private var oldModelPosition: Int = -1

    @SuppressLint("ClickableViewAccessibility")
    override fun onBind(model: Any) {
        super.onBind(model)
        MediaItemBinder.bindMediaItem(
            adapter = mediaBindingAdapter,
            isDirItem = true,
            currentMediaItem = model as DirItemModel,
            titleText = binding.titleText,
            labelText = binding.labelText,
            firstImage = binding.firstImage,
            fifthImage = binding.fifthImage,
            photoImage = binding.photoImage,
            fourthImage = binding.fourthImage,
            secondImage = binding.secondImage,
            seventhImage = binding.seventhImage,
            thirdImage = binding.thirdImage,
            animationView = binding.animationView
        )
        MediaItemBinder.updateRecentFolderHighlight(model, binding.sixthImage, binding.photoImage, false)
        oldModelPosition = modelPosition
        // The lambdas read modelPosition when the event fires, not at bind time, so each one uses
        // the row's position at that moment.
        val commonListener = DragTouchListener(model)
        commonListener.onTouchMove = { _, _ ->
            if (mediaBindingAdapter.selectionMode) {
                mediaBindingAdapter.dragSelectListener?.startDragSelection(modelPosition)
            }
        }
        binding.rootLayout.setOnTouchListener(commonListener)
        binding.firstImage.setOnTouchListener(commonListener)
        // Click listener
        binding.rootLayout.setOnClickListener { view ->
            if (mediaBindingAdapter.selectionMode) {
                // In selection mode, a special path ends the tap with no toggle and no
                // ClickRecycleBin event.
                if (MediaBindingAdapter.isSpecialPath((model as DirItemModel).directory.path)) return@setOnClickListener
                mediaBindingAdapter.toggleSelection(model, modelPosition)
                // The ClickRecycleBin event follows every toggle made in selection mode.
                mediaBindingAdapter.itemClickListener.onClick(ClickEvent.ClickRecycleBin)
            } else {
                val clickEvent = ClickEvent.ClickDirItem(model as DirItemModel)
                mediaBindingAdapter.itemClickListener.onClick(clickEvent)
            }
        }
        // Long click listener for selection
        binding.rootLayout.setOnLongClickListener { view ->
            if (mediaBindingAdapter.itemClickListener.isSpanEnabled()) {
                // Outside span mode the long click does nothing, though the true below still
                // consumes it. In span mode, a special folder gets enabled = false and starts no
                // drag. Any other folder gets enabled = true and starts drag selection. Both cases
                // report ClickDirItemLong with false.
                val model = model as DirItemModel
                val isStopFolder = MediaBindingAdapter.isSpecialPath(model.directory.path)
                if (!isStopFolder) {
                    mediaBindingAdapter.dragSelectListener?.startDragSelection(modelPosition)
                }
                model.enabled = !isStopFolder
                val clickEvent = ClickEvent.ClickDirItemLong(model, false)
                mediaBindingAdapter.itemClickListener.onClick(clickEvent)
            }
            true
        }
    }
}
