/*
 * Binds one filter item in the story filter strip. It sets the item's margins from its position,
 * shows the LUT bitmap, and has Glide draw a perspective drawable filtered through that LUT. It
 * also shows the selection frame and attaches a click listener that reports to the selector view.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import gallery.hidepictures.photovault.lockgallery.R
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleStoryFilterItemBinding

class StoryPlayerPresenter(
    private val context: Context,
    private val firstMargin: Int,
    private val endMargin: Int,
    val listener: StoryFilterSelectorView2
) : Function1<ItemAdapter.AdapterBinding, Unit> {
    override fun invoke(p1: ItemAdapter.AdapterBinding) {
        val binding = p1.binding as RecycleStoryFilterItemBinding
        val layoutParams = binding.rootView.layoutParams as ViewGroup.MarginLayoutParams

        // For 3 items with margins 85 and 14: item 0 gets 85 on the left, item 1 gets 14 on the
        // left, and item 2 gets 14 on the left and 85 on the right. With a single item, only the
        // first branch applies, so there is no right margin.
        if (p1.bindingAdapterPosition == 0) {
            layoutParams.setMargins(firstMargin, 0, 0, 0)
        } else if (p1.bindingAdapterPosition == p1.adapter.itemCount - 1) {
            layoutParams.setMargins(endMargin, 0, firstMargin, 0)
        } else {
            layoutParams.setMargins(endMargin, 0, 0, 0)
        }
        // Assigning the params again makes the view lay out with the new margins.
        binding.rootView.layoutParams = layoutParams

        val item = p1.model as StoryLut
        val lutBitmap = item.bitmap
        // The raw LUT bitmap shows until Glide delivers the filtered drawable into the same view.
        binding.shapeImage.setImageBitmap(lutBitmap)

        Glide.with(context)
            .asDrawable()
            .load(R.drawable.ic_perspective)
            .transform(StoryBitmapTransform(context, item.name, lutBitmap))
            .into(binding.shapeImage)
        binding.textView.text = item.name
        // INVISIBLE keeps the frame's space, so items do not shift when the selection changes.
        binding.frameLayout.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE

        binding.rootView.setOnClickListener(StoryFilterClickListener(p1, listener, context, item))
    }

}
