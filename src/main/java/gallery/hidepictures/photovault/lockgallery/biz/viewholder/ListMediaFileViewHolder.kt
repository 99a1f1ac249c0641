/*
 * Binds one file row of a media list to a MediaItem2, filling its text, badges, selection checkbox
 * and thumbnail from the item's media. Every listener is reinstalled on each bind and reports to
 * the MediaBindingAdapter's click listener. A tap on the row always reports ClickFileItem, while a
 * tap on the icon image toggles selection directly. A long click toggles the item in single-select
 * mode and starts drag selection otherwise. A drag starts drag selection only in multi-select
 * selection mode.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.view.View
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import app.deferred.MediaDatabase
import app.list.ItemAdapter
import app.util5.FileSizeFormat
import formatting.DurationFormatter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.ZlPhotoVideoItemListNewBinding
import touch.DragTouchListener

@Keep
internal class ListMediaFileViewHolder(
    private val binding: ZlPhotoVideoItemListNewBinding,
    private val bindingAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, bindingAdapter) {

    private var oldModelPosition: Int = -1

    override fun onBind(model: Any) {
        super.onBind(model)
        val currentMediaItem = model as MediaItem2
        val mediaX = currentMediaItem.media
        val checkImage = binding.checkImage
        // The lock badge is shown only for media whose type equals 4 and is hidden for every other
        // type; its icon is set only when it is shown.
        checkImage.visibility = if (mediaX.type == 4) View.VISIBLE else View.GONE
        if (checkImage.visibility == View.VISIBLE) {
            checkImage.setImageResource(R.drawable.ic_lock)
        }
        val titleText = binding.titleText
        titleText.text = mediaX.name
        titleText.tag = mediaX.path

        val subtitleText = binding.subtitleText
        // Only videos show the duration view; other items hide it.
        if (mediaX.isVideo()) {
            subtitleText.visibility = View.VISIBLE
            subtitleText.background = ResourcesCompat.getDrawable(subtitleText.resources, R.drawable.shape_duration_drawable, null)
            subtitleText.text = DurationFormatter.formatDuration(mediaX.videoDuration)
        } else {
            subtitleText.visibility = View.GONE
        }

        val iconImage = binding.iconImage
        // Outside selection mode the checkbox is INVISIBLE rather than GONE, so it keeps its space
        // in the row and the layout does not shift when selection starts.
        if (bindingAdapter.selectionMode) {
            iconImage.setImageResource(R.drawable.selector_selection)
            iconImage.visibility = View.VISIBLE
            iconImage.isSelected = currentMediaItem.enabled
        } else {
            iconImage.visibility = View.INVISIBLE
        }

        val thumbnailImage = binding.thumbnailImage
        thumbnailImage.visibility = if (mediaX.isFavorite) View.VISIBLE else View.GONE
        thumbnailImage.setImageResource(R.drawable.ic_overflow)

        val durationText = binding.durationText
        // The durationText view shows the file size, not a duration; the video duration goes in
        // subtitleText above.
        durationText.text = FileSizeFormat.formatSize(mediaX.size)

        val playImage = binding.playImage
        // The unlock indicator needs a positive unlockTime and is hidden in selection mode, so a
        // zero or negative time never shows it.
        if (mediaX.unlockTime > 0 && !bindingAdapter.selectionMode) {
            playImage.show()
        } else {
            playImage.hide()
        }
        val pathX = mediaX.path

        MediaDatabase.loadThumbnail(context, mediaX.type, pathX, mediaX.getKey(), binding.bitmapImage, null)
        oldModelPosition = modelPosition

        iconImage.setOnClickListener { view ->
            bindingAdapter.toggleSelection(model, modelPosition)
            bindingAdapter.itemClickListener.onClick(ClickEvent.ClickRecycleBin)
        }
        itemView.setOnClickListener { view ->
            val clickEvent = ClickEvent.ClickFileItem(model as MediaItem2)
            bindingAdapter.itemClickListener.onClick(clickEvent)
        }
        itemView.setOnLongClickListener { view ->
            if (bindingAdapter.singleSelectMode) {
                bindingAdapter.toggleSelection(model, modelPosition)
            } else {
                bindingAdapter.dragSelectListener?.startDragSelection(modelPosition)
            }
            val clickEvent = ClickEvent.ClickFileItemLong(model as MediaItem2)
            bindingAdapter.itemClickListener.onClick(clickEvent)
            true
        }
        val commonListener = DragTouchListener(model)
        commonListener.onTouchMove = { _, _ ->
            if (bindingAdapter.selectionMode && !bindingAdapter.singleSelectMode) {
                bindingAdapter.dragSelectListener?.startDragSelection(modelPosition)
            }
        }
        itemView.setOnTouchListener(commonListener)
        binding.iconImage.setOnTouchListener(commonListener)
    }
}
