/*
 * Binds one ImageStory into an ItemStoryListBinding row each time the adapter binds it, since
 * StoryListSetup installs it as onBind. The cover loads through Glide and is filtered when
 * filterName matches a cached LUT; then the titles, favourite icon and recommendation badge are
 * set. rtlPadding and ltrPadding choose the subtitle's horizontal padding by text direction.
 */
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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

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
        // The Glide signature is derived from story.key, so cached covers are reused across
        // rebinds of the same story.
        val keyText = ObjectKey(story.key).toString() // shrunk i3.d_2 -> Glide's ObjectKey (GUESS by its Key use below)
        val filterName = story.filterName

        binding.image.tag = story.cover
        binding.image.setBackgroundResource(
            if (MediaDatabase.getInstance(context).isNightMode) {
                R.drawable.adj_corner_imag_black_night
            } else {
                R.drawable.adj_corner_imag_black
            }
        )

        // The placeholder follows night mode, like the background above.
        val placeHolderRes = if (MediaDatabase.getInstance(context).isNightMode) {
            2131231818
        } else {
            2131231817
        }
        // A null cache, a cleared reference or no name match all fall through to the unfiltered
        // load.
        val filter = LutLibrary.cache?.get()?.firstOrNull { it.name == filterName }
        // RGB_565 uses half the memory of ARGB_8888 but drops alpha; ALL keeps both source and
        // transformed images on disk.
        val requestOptions = RequestOptions() // shrunk f3.f_2 (f3 = Glide's request package)
            .signature(ObjectKey(keyText))
            .diskCacheStrategy(DiskCacheStrategy.ALL) // shrunk .e(Q2.f_2.a) (GUESS: ALL, as ImageLoadHelper's cover options)
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(
                placeHolderRes
            )
            .centerCrop()

        if (filter != null) {
            // The application context ties the load to the app lifecycle rather than the
            // fragment's. transform replaces the centerCrop set in requestOptions, so CenterCrop
            // is listed again to crop before the filter; dontAnimate disables any transition.
            Glide.with(context.applicationContext).load(story.cover).apply(requestOptions).dontAnimate() // shrunk .f() (GUESS: no-arg builder step; the story end page's cover load uses dontAnimate)
                .transform( // shrunk .z(t, true) = Glide's transform(t)
                    CenterCrop(), StoryBitmapTransform(binding.image.context, filterName, filter.bitmap)
                ).listener(
                    // FilteredImageLoadCallback/PlainImageLoadCallback exist nowhere and no caller says what they did (GUESS: none)
                    ImageLoadListener(null, binding.image)
                )
                .into(binding.image)
        } else {
            Glide.with(context.applicationContext).load(story.cover).apply(requestOptions)
                .listener(
                    ImageLoadListener(null, binding.image)
                )
                .into(binding.image)
        }

        // Both branches set the same value on start and end; only the amount depends on direction.
        val isLanguageRTL = LanguageUtils.isRtl(myAdView.context)
        val tv = binding.subtitle
        if (isLanguageRTL) {
            tv.setPaddingRelative(rtlPadding, tv.paddingTop, rtlPadding, tv.paddingBottom)
        } else {
            tv.setPaddingRelative(ltrPadding, tv.paddingTop, ltrPadding, tv.paddingBottom)
        }
        binding.subtitle.text = story.title
        binding.title.text = story.subTitle

        val isFavorite = story.isFavorite
        val imageView = binding.icon
        // isFavorite is an Int: 0 shows the unfavourite icon, and any other value shows the
        // favourite one.
        if (isFavorite == 0) {
            imageView.setImageResource(R.drawable.adj_story_unfavorite)
        } else {
            imageView.setImageResource(R.drawable.adj_story_favorite)
        }

        // The badge is visible only when recommendedDate is today and recommendStatus is not 2.
        val dateMatch = StoryUtils.isToday(story.recommendedDate)
        binding.badge.beVisibleIf(dateMatch && story.recommendStatus != 2)
    }
}
