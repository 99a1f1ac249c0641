/*
 * Binds one story row in a media list. A story with a non-empty play list shows its index, a
 * filtered cover loaded through Glide and a title delivered by StoryTitleManager. A missing or
 * empty story shows a fixed placeholder state instead. onBind also installs the row click, which
 * sends ClickDelete to the adapter's listener unless selection mode is on.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.intent.ViewUtils
import app.intent.getAttrColor
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent as MediaAdapterEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.StoryItem
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryTitleManager
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryBitmapTransform
import gallery.hidepictures.photovault.lockgallery.databinding.ItemListStoryBinding
import app.list.ItemAdapter
import app.deferred.MediaDatabase
import np.NPFog

@Keep
class ListStoryViewHolder(
    private val binding: ItemListStoryBinding,
    private val bindingAdapter: MediaBindingAdapter
) : ItemAdapter.AdapterBinding(binding, bindingAdapter) {

    override fun onBind(model: Any) {
        super.onBind(model)
        if (model !is StoryItem) return
        val story = model.story

        // The drawable is picked by the night-mode flag in MediaDatabase and is used twice: as
        // Glide's placeholder and as the image of the empty state.
        val unlockDrawable = if (MediaDatabase.getInstance(context).isNightMode) {
            ContextCompat.getDrawable(context, 2131232335)
        } else {
            ContextCompat.getDrawable(context, 2131232351)
        }
        // Both branches set the title, thumbnail, text color and icon visibility, so a reused
        // holder never keeps the other state's values; e.g. a StoryItem with index 3 and two
        // play-list entries shows "3", while a null story shows "0".
        if (story != null && story.playList.isNotEmpty()) {
            binding.title.text = model.index.toString()
            binding.thumbnail.setImageResource(2131231666)
            binding.text.setTextColor(context.getColor(NPFog.d(2125454572)))
            // setTitle is passed as the callback that writes the story title into binding.text.
            StoryTitleManager.getStoryTitle(context, story, this::setTitle)
            ViewUtils.show(binding.icon)
            val context = context
            // The story key is the Glide signature, so a cached bitmap is reused only for the same
            // key. MultiTransformation applies the filter transform before CenterCrop.
            Glide.with(context)
                .asBitmap()
                .load(story.cover)
                .signature(story.key)
                .transform(
                    MultiTransformation(
                        StoryBitmapTransform(
                            context,
                            story.filterName,
                            null
                        ), CenterCrop()
                    )
                )
                .placeholder(unlockDrawable)
                .into(binding.squareImage)
        } else {
            binding.title.text = "0"
            binding.squareImage.setImageDrawable(unlockDrawable)
            val color = getAttrColor(2130970096, context)
            binding.thumbnail.setImageResource(2131231665)
            binding.text.setTextColor(color)
            binding.text.text = ContextCompat.getString(context, 2131887159)
            ViewUtils.hide(binding.icon)
        }
        binding.root.setOnClickListener(this::handleClick)
    }

    fun setTitle(title: String) {
        binding.text.text = title
    }

    /**
     * Ignores taps while the adapter is in selection mode; otherwise it forwards ClickDelete,
     * which carries no data about which row was tapped.
     */
    fun handleClick(view: View) {
        if (bindingAdapter.selectionMode) return
        val event: MediaAdapterEvent = MediaAdapterEvent.ClickDelete
        bindingAdapter.itemClickListener.onClick(event)
    }
}
