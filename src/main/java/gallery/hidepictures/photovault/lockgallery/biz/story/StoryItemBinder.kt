package gallery.hidepictures.photovault.lockgallery.biz.story

import app.deferred.MediaDatabase
import app.intent.beVisibleIf
import app.list.ItemAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.player.LutLibrary
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryBitmapTransform
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryListBinding
import gallery.hidepictures.photovault.lockgallery.media.helpers.ImageLoadListener
import i3.d_2

/**
 * 故事列表 item 的绑定逻辑：加载封面图（可带滤镜）、设置标题、收藏图标与推荐角标。
 */
class StoryItemBinder(
    private val fragment: StoryBaseFragment,
    private val rtlPadding: Int,
    private val ltrPadding: Int,
) : (ItemAdapter.AdapterBinding) -> Unit {
    override fun invoke(myAdView: ItemAdapter.AdapterBinding) {
        val story = myAdView.getModel() as ImageStory
        val binding = myAdView.binding as ItemStoryListBinding
        val context = myAdView.context
        // The key text becomes the Glide signature, so a cached cover is replaced when the story
        // key changes.
        val keyText = d_2(story.key).toString()
        val filterName = story.filterName

        // The tag holds the cover path so the view can be matched to its image later.
        binding.image.tag = story.cover
        binding.image.setBackgroundResource(
            if (MediaDatabase.getInstance(context).isNightMode) {
                R.drawable.adj_corner_imag_black_night
            } else {
                R.drawable.adj_corner_imag_black
            }
        )

        val placeHolderRes = if (MediaDatabase.getInstance(context).isNightMode) {
            2131231818
        } else {
            2131231817
        }
        // The filter is looked up by name. If the library is not loaded or the name has no match,
        // the cover loads without a filter.
        val filter = LutLibrary.listRef?.get()?.firstOrNull { it.name == filterName }
        val requestOptions = f3.f_2()
            .signature(d_2(keyText))
            .e(Q2.f_2.a)
            .format(DecodeFormat.PREFER_RGB_565)
            .h(
                placeHolderRes
            )
            .centerCrop()

        if (filter != null) {
            Glide.with(context.applicationContext).load(story.cover).apply(requestOptions).f()
                .z(
                    StoryBitmapTransform(binding.image.context, filterName, filter.bitmap),
                    true
                ).K(
                    ImageLoadListener(FilteredImageLoadCallback(0), binding.image)
                )
                .into(binding.image)
        } else {
            Glide.with(context.applicationContext).load(story.cover).apply(requestOptions)
                .K(
                    ImageLoadListener(PlainImageLoadCallback(), binding.image)
                )
                .into(binding.image)
        }

        val isLanguageRTL = LanguageUtils.isRtl(myAdView.context)
        val tv = binding.subtitle
        // The same padding goes on both sides. Only its amount depends on the layout direction.
        if (isLanguageRTL) {
            tv.setPaddingRelative(rtlPadding, tv.paddingTop, rtlPadding, tv.paddingBottom)
        } else {
            tv.setPaddingRelative(ltrPadding, tv.paddingTop, ltrPadding, tv.paddingBottom)
        }
        binding.subtitle.text = story.title
        binding.title.text = story.subTitle

        val isFavorite = story.isFavorite
        val imageView = binding.icon
        // A value of 0 means not favourite. Any other value shows the favourite icon.
        if (isFavorite == 0) {
            imageView.setImageResource(R.drawable.adj_story_unfavorite)
        } else {
            imageView.setImageResource(R.drawable.adj_story_favorite)
        }

        val dateMatch = StoryUtils.isToday(story.recommendedDate)
        // The badge shows only for today's recommendation whose recommendStatus is not 2.
        binding.badge.beVisibleIf(dateMatch && story.recommendStatus != 2)
    }
}
