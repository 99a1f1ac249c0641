/*
 * Binds one collage-picker cell to a MediaModel and turns its taps into
 * ClickEvent.ClickCollageItem actions for the adapter's click listener, each tagged with the
 * holder's modelPosition. A tap or long press on the cell sends AddAction, the firstImage control
 * sends DeleteAction, and the secondImage control sends DetailAction. The item's selection count
 * decides which controls are visible. Thumbnail loading reports back through markBrokenFile, which
 * marks a failed item active, disabling its controls, and asks the adapter to redraw that row. The
 * companion functions let outside callers run the same handlers on a given holder.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import app.deferred.MediaDatabase
import app.intent.ClickDebouncer
import app.intent.ViewUtils
import app.list.ItemAdapter
import app.log.Logger
import app.util3.PressAnimator
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel as CollageGridWrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAction
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.databinding.ItemCollageBinding
import gallery.hidepictures.photovault.lockgallery.biz.bindMedia

@Keep
class CollageMediaFileViewHolder(
    private val binding: ItemCollageBinding,
    private val mediaAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, mediaAdapter) {

    private var oldModelPosition: Int = -1

    override fun onBind(item: Any) {
        super.onBind(item)
        val mediaModel = item as CollageGridWrapperFile
        with(binding) {
            thirdImage.isSelected = mediaModel.selected
            secondImage.setOnClickListener { onItemClick(item, it) }
            selectNumView.setNumber(mediaModel.count)
            // With a count of 0, only thirdImage shows. With any higher count, for example 2,
            // thirdImage is hidden and firstImage and the overlay appear next to the number.
            if (mediaModel.count == 0) {
                ViewUtils.show(thirdImage)
                ViewUtils.hide(firstImage)
                ViewUtils.hide(overlayView)
            } else {
                ViewUtils.hide(thirdImage)
                ViewUtils.show(firstImage)
                ViewUtils.show(overlayView)
            }
            // active is set by markBrokenFile when a thumbnail fails, so a broken item's
            // secondImage and thirdImage are disabled on every later bind.
            ViewUtils.setEnabled(secondImage, !mediaModel.active)
            ViewUtils.setEnabled(thirdImage, !mediaModel.active)

            val mediaFile = mediaModel.media
            val path = mediaFile.path
            // The callback reports a path rather than a position, and markBrokenFile finds the
            // item in the adapter list by that path instead of using this holder's binding
            // position.
            MediaDatabase.loadThumbnail(context, mediaFile.type, path, mediaFile.getKey(), bitmapImage) { success, brokenPath ->
                markBrokenFile(success, brokenPath)
            }
            oldModelPosition = modelPosition
            // One lambda is shared so that a plain tap and an enabled long press run the same
            // check-click handler.
            val h = { onCheckClick(item) }
            ClickDebouncer.setOnClick(itemView, 300L) { v -> onViewClick(h, v) }
            itemView.setOnLongClickListener { v -> onItemLongClick(h, v) }
            ClickDebouncer.setOnClick(firstImage, 300L) {
                onMediaClick(item, it as ImageView)
            }
            ClickDebouncer.setOnClick(secondImage, 600L) {
                onThumbnailClick(item, it as ImageView)
            }
            bindMedia(itemView, mediaFile)
        }
    }

    private fun onViewClick(h: () -> Unit, view: View) {
        h.invoke()
    }

    private fun onItemLongClick(h: () -> Unit, view: View): Boolean {
        // Returning true consumes the long press even when span mode is off, so no ordinary click
        // follows. Only with span mode enabled does it add the item the way a tap does.
        if (!mediaAdapter.itemClickListener.isSpanEnabled()) return true
        h.invoke()
        return true
    }

    private fun onItemClick(item: Any, view: View) {
        mediaAdapter.itemClickListener.onClick(ClickEvent.ClickFileItem(item as MediaItem2))
    }

    private fun onCheckClick(item: Any) {
        PressAnimator.playPressAnimation(binding.bitmapImage)
        mediaAdapter.itemClickListener.onClick(
            ClickEvent.ClickCollageItem(MediaAction.AddAction(item as CollageGridWrapperFile, modelPosition))
        )
    }

    private fun onMediaClick(item: Any, view: ImageView) {
        PressAnimator.playPressAnimation(binding.bitmapImage)
        mediaAdapter.itemClickListener.onClick(ClickEvent.ClickCollageItem(MediaAction.DeleteAction(item as CollageGridWrapperFile, modelPosition)))
    }

    private fun onThumbnailClick(media: Any, view: ImageView) {
        mediaAdapter.itemClickListener.onClick(
            ClickEvent.ClickCollageItem(
                MediaAction.DetailAction(
                    media as CollageGridWrapperFile,
                    modelPosition
                )
            )
        )
    }

    fun markBrokenFile(success: Boolean, path: String) {
        val currentItems = mediaAdapter.items as List<CollageGridWrapperFile>
        // 找到当前项目在列表中的索引，而不是绑定位置的索引
        val item = currentItems.firstOrNull { it.media.path == path }
        val itemIndex = currentItems.indexOf(item)
        // Only the first item whose path matches is considered. Because active must still be
        // false, a later failure for the same file changes nothing. For example, a failed path at
        // index 5 sets active once and redraws row 5 once, and the rebind's failure is then
        // ignored.
        if (!success && item != null && !item.active && itemIndex >= 0) {
            Logger.warn("onBind: Broken file detected at index $itemIndex, path: $path")
            item.active = true
            mediaAdapter.notifyItemChanged(itemIndex)
        }
    }
    /**
     * Each function forwards to the private handler of the same name on the given holder. A null
     * item fails the cast to Any. onThumbnailClick falls back to the holder's secondImage when no
     * view is passed.
     */
    companion object {
        /** Static entry for deferred callers (UiTask kind 8): the item's check click on [holder]. */
        fun onCheckClick(holder: CollageMediaFileViewHolder, item: Any?) = holder.onCheckClick(item as Any)

        /** The remove control's click on [holder] (QueryDispatcher kind 4). */
        @JvmStatic
        fun onMediaClick(holder: CollageMediaFileViewHolder, item: Any?, view: ImageView) = holder.onMediaClick(item as Any, view)

        /** The detail control's click on [holder] (SwitchLambda kind 12). */
        @JvmStatic
        fun onThumbnailClick(holder: CollageMediaFileViewHolder, item: Any?, view: ImageView?) =
            holder.onThumbnailClick(item as Any, view ?: holder.binding.secondImage)
    }
}
