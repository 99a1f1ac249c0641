/*
 * Binds one media file in the story file grid: onBind loads the thumbnail, picks the marker icon
 * from the listener's labels, shows the enabled state and wires the click handlers. A tap or long
 * press runs handleTap, which skips labelled paths and broken files. It then either shows a toast
 * when the listener's span range forbids the change, or toggles the item and notifies the
 * listener. Thumbnail loads report back through checkBrokenFile, which marks a broken item as
 * checked once; checked items hide their thumbnail and icon.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.util3.ActivityStack
import app.intent.ClickDebouncer
import app.intent.ViewUtils
import app.intent.ToastUtils
import android.view.Gravity
import android.widget.Toast
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent as MediaAdapterEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemExtended as StoryGridWrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.bindMedia
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryManagerBinding
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import kotlinx.coroutines.launch
import app.list.ItemAdapter
import logging.Logger2
import app.deferred.MediaDatabase
import utils.CharUtils

@Keep
class StoryMediaFileViewHolder(
    private val binding: ItemStoryManagerBinding,
    internal val mediaAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, mediaAdapter) {

    private var oldModelPosition = -1

    /**
     * Taken from the listener once, when the holder is created, and reused for every bind. Paths
     * in it get the other icon and are ignored by handleTap.
     */
    private val limitClickPath = mediaAdapter.itemClickListener.getLabels()

    // Toast height, never below 200px
    internal fun limitHeight(): Int {
        val limitHeight = ActivityStack.getTopActivity()!!.resources.getDimensionPixelSize(2131165545)
        return if (limitHeight < 200) 200 else limitHeight
    }

    override fun onBind(model: Any) {
        super.onBind(model)
        // Any model other than StoryGridWrapperFile fails here with a ClassCastException.
        model as StoryGridWrapperFile
        val media = model.media
        val path = media.path
        // checked is set by checkBrokenFile when the thumbnail load fails, so broken files hide
        // their thumbnail and icon.
        ViewUtils.setVisible(binding.thumbnail, !model.checked)
        ViewUtils.setVisible(binding.icon, !model.checked)
        if (limitClickPath.contains(path)) binding.icon.setImageResource(2131231783)
        else binding.icon.setImageResource(2131232308)
        // enabled drives both the icon's selected state and the divider's visibility.
        binding.icon.isSelected = model.enabled
        ViewUtils.setVisible(binding.divider, model.enabled)
        // The callback reports whether the file loaded and which path was loaded; checkBrokenFile
        // uses that path instead of this holder's position.
        MediaDatabase.loadThumbnail(
            context, media.type, path, media.getKey(), binding.image
        ) { notBrokenFile, loadedPath -> checkBrokenFile(this, notBrokenFile, loadedPath) }
        val pos = modelPosition
        oldModelPosition = pos

        // One action serves both the debounced tap (300 ms) and the long press, so both go through
        // the same checks in handleTap.
        val action = { handleTap(this, path, model) }
        ClickDebouncer.setOnClick(itemView, 300L) { runAction(action, it) }
        itemView.setOnLongClickListener { handleLongClick(this, action, it) }

        // A separate, slower debounce (600 ms) on the thumbnail sends ClickFileItem instead of
        // toggling the selection.
        ClickDebouncer.setOnClick(binding.thumbnail, 600L) { selectItem(this, model, it as ImageView) }

        val itemView = this.itemView
        bindMedia(itemView, media)
    }

    companion object {
        @JvmStatic private fun handleTap(
            holder: StoryMediaFileViewHolder,
            path: String, model: Any
        ) {
            if (holder.limitClickPath.contains(path)) return
            // Without a lifecycle scope for the context, the tap does nothing; otherwise the
            // launch is tied to that scope.
            val scope = CharUtils.lifecycleScopeOf(holder.context) ?: return
            val position = holder.modelPosition
            scope.launch {
                model as StoryGridWrapperFile

                val media = model.media
                val modelPath = media.path
                // Broken files are never toggled and show no toast.
                if (with(BrokenFileHelper) { modelPath.isBrokenFileAsync() }) return@launch

                // getSpanRange gives (min, max), e.g. (1, 20) for story covers in ContentFragment,
                // so maxCount holds the minimum and minCount the maximum.
                val end = holder.mediaAdapter.itemClickListener.getSpanRange()
                val maxCount = end.first
                val minCount = end.second

                val selectedFiles =
                    holder.mediaAdapter.itemClickListener.getItems(holder.mediaAdapter)

                // True when the item is selected and the count is at or below the minimum, so it
                // may not be deselected; in that case the toast shows and the item is not toggled.
                val maxSelectedError = selectedFiles.size <= maxCount && model.enabled
                // True when the item is not selected and the count has reached the maximum.
                val minSelectedError = !(selectedFiles.size < minCount || model.enabled)

                // With the range (1, 20): one selected file and a selected tapped item give the
                // first toast; 20 selected and an unselected tapped item give the second; 5
                // selected toggles the item either way.
                if (maxSelectedError) {
                    val message = ContextCompat.getString(holder.context, 2131887337)
                    ToastUtils.showToast(
                        holder.context, message, Toast.LENGTH_SHORT, true, false, false,
                        Gravity.BOTTOM, false, holder.limitHeight(),
                    )
                } else if (minSelectedError) {
                    val message = ContextCompat.getString(holder.context, 2131886924)
                    ToastUtils.showToast(
                        holder.context, message, Toast.LENGTH_SHORT, true, false, false,
                        Gravity.BOTTOM, false, holder.limitHeight(),
                    )
                } else {
                    // Uses the position read at tap time, before the async broken-file check.
                    holder.mediaAdapter.toggleSelection(model, position)
                    holder.mediaAdapter.itemClickListener.onClick(MediaAdapterEvent.ClickRecycleBin)
                }
            }
        }

        /**
         * Always consumes the long press by returning true; the tap action runs only when the
         * listener reports that span is enabled.
         */
        @JvmStatic private fun handleLongClick(
            holder: StoryMediaFileViewHolder,
            action: () -> Unit, view: View
        ): Boolean {
            if (!holder.mediaAdapter.itemClickListener.isSpanEnabled()) return true
            action()
            return true
        }

        @JvmStatic private fun runAction(action: () -> Unit, view: View) {
            action()
        }

        @JvmStatic fun checkBrokenFile(
            holder: StoryMediaFileViewHolder,
            notBrokenFile: Boolean, path: String
        ) {
            // Looks the item up by path, so the mark lands on the file whose load finished even if
            // this holder has since been bound to another row.
            val adapterItems = holder.mediaAdapter.items as List<StoryGridWrapperFile>
            val currentItem = adapterItems.firstOrNull { it.media.path == path }
            val currentModelPosition = currentItem?.let { adapterItems.indexOf(it) } ?: -1

            // The !checked guard makes this fire once per item. The notifyItemChanged rebind loads
            // the thumbnail again and calls back here, so without the guard it would repeat.
            if (!notBrokenFile && currentItem != null
                && !currentItem.checked && currentModelPosition >= 0) {
                Logger2.log("onBind: Broken file detected at index $currentModelPosition, path: $path")
                currentItem.checked = true
                holder.mediaAdapter.notifyItemChanged(currentModelPosition)
            }
        }

        /**
         * Sends ClickFileItem carrying the model as a MediaItem2.
         */
        @JvmStatic fun selectItem(
            holder: StoryMediaFileViewHolder,
            model: Any, it: ImageView
        ) {
            holder.mediaAdapter.itemClickListener.onClick(MediaAdapterEvent.ClickFileItem(model as MediaItem2))
        }
    }
}
