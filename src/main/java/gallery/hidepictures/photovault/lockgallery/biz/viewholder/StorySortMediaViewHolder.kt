/*
 * Binds one row of the story sort list: the label shows the row's adapter position and the image
 * shows the file's thumbnail.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import androidx.annotation.Keep
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaPlaceholder
import gallery.hidepictures.photovault.lockgallery.biz.bindMedia
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStorySortBinding
import app.list.ItemAdapter
import app.deferred.MediaDatabase

@Keep
class StorySortMediaViewHolder(
    private val binding: ItemStorySortBinding,
    private val bindingAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, bindingAdapter) {

    override fun onBind(model: Any) {
        super.onBind(model)
        model as MediaPlaceholder
        binding.label.text = modelPosition.toString()

        val media = model.media
        val path = media.path
        // A null callback means a failed load here does not mark the file as broken, unlike in
        // StoryMediaFileViewHolder.
        MediaDatabase.loadThumbnail(context, media.type, path, media.getKey(), binding.image, null)
        val itemView = itemView
        bindMedia(itemView, media)
    }
}
