/*
 * Binds a story cell in a grid. A filled story shows its cover through Glide with the story's
 * filter transform and a title fetched by callback, while an empty one shows a placeholder and an
 * add-contents prompt. The night-mode flag picks the placeholder, and the directory column count
 * read from MediaDatabase drives the subtitle's visibility, text size, icon size and constraints.
 * Taps on the root layout go to onStoryClick, which does nothing during selection, and the
 * companion forwards clicks and late titles from outside the holder.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import android.graphics.Bitmap
import android.view.View

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.StoryItem
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryTitleManager
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryBitmapTransform
import gallery.hidepictures.photovault.lockgallery.databinding.ItemGridStoryBinding

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.list.ItemAdapter
import app.deferred.MediaDatabase
import com.bumptech.glide.load.MultiTransformation
import androidx.transition.TransitionManager
import app.intent.ToastUtils
import app.intent.ViewUtils

/**
 * Keeps nothing beyond the binding; each value is recomputed from the model and MediaDatabase on
 * every bind.
 */
@Keep
class GridStoryViewHolder(
    private val binding: ItemGridStoryBinding,
    private val bindingAdapter: MediaBindingAdapter,
) : ItemAdapter.AdapterBinding(binding, bindingAdapter) {

    override fun onBind(model: Any) {
        super.onBind(model)
        // Models other than StoryItem leave the cell untouched, including its click listener.
        if (model is StoryItem) {
            // The chosen drawable serves both as the Glide placeholder and as the image for an
            // empty story.
            val needBlurCover = MediaDatabase.getInstance(context).isNightMode
            var defaultPlaceholder = if (needBlurCover) {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.hf_zl_story_palce_holder2
                )
            } else {
                ContextCompat.getDrawable(
                    context,
                    R.drawable.hf_zl_story_palce_holder
                )
            }
            // Shows the item's index number; for example, index 3 displays "3".
            binding.titleView.text = model.index.toString()
            val story = model.story
            // A story counts as filled only if it exists and has at least one playList entry. A
            // non-null story with an empty list gets the empty layout.
            if (story != null && story.playList.isNotEmpty()) {
                binding.thumbView.setImageResource(R.drawable.dr_play)
                binding.subtitleView.setTextColor(context.getColor(R.color.colorAccent))
                // The title arrives through a callback into setStoryTitle instead of being
                // returned here.
                StoryTitleManager.getStoryTitle(
                    context,
                    story
                ) { setStoryTitle(it) }
                ViewUtils.show(binding.badgeView)

                val filterName = story.filterName

                val requestManager = Glide.with(context)


                // The filter transform runs before CenterCrop, so the filter sees the whole cover
                // before it is cropped.
                val multiTransformation = MultiTransformation<Bitmap>(
                    StoryBitmapTransform(context, filterName, null),
                    CenterCrop()
                )

                // signature(story.key) ties Glide's cached result to the story key, so a new key
                // reloads the cover even when the cover source is the same.
                val request = requestManager
                    .asBitmap()
                    .load(story.cover)
                    .signature(story.key)
                    .transform(multiTransformation)

                request.placeholder(defaultPlaceholder)
                    .into(binding.photoView)

            } else {
                binding.photoView.setImageDrawable(defaultPlaceholder)
                // Empty cells colour the subtitle with the theme's colorOnPrimary, replacing the
                // accent colour a filled story set.
                val textColor = ToastUtils.getAttrColor(R.attr.colorOnPrimary, context)
                binding.thumbView.setImageResource(R.drawable.privacy_recommended_blur_icon)
                binding.subtitleView.setTextColor(textColor)
                binding.subtitleView.text = ContextCompat.getString(context, R.string.add_contents)
                ViewUtils.hide(binding.badgeView)
            }

            binding.rootLayout.setOnClickListener { onStoryClick(it) }

            // The subtitle shows only at 3 columns or fewer. For example, 2 columns gives a
            // visible 16sp subtitle with a cp_gap_44 icon, 3 gives 14sp with cp_gap_30, and 4
            // hides the subtitle.
            ViewUtils.setVisible(binding.subtitleView, MediaDatabase.getInstance(context).dirColumnCount <= 3)

            binding.subtitleView.textSize =
                if (MediaDatabase.getInstance(context)
                        .dirColumnCount == 2
                ) 16.0f else 14.0f
            if (MediaDatabase.getInstance(context)
                    .dirColumnCount == 2
            ) {
                // Layout params are assigned back so the icon is measured again at the new size.
                binding.thumbView.layoutParams.let {
                    it.width = context.resources.getDimensionPixelSize(R.dimen.cp_gap_44)
                    it.height = context.resources.getDimensionPixelSize(R.dimen.cp_gap_44)
                    binding.thumbView.layoutParams = it
                }
            } else {
                binding.thumbView.layoutParams.let {
                    it.width = context.resources.getDimensionPixelSize(R.dimen.cp_gap_30)
                    it.height = context.resources.getDimensionPixelSize(R.dimen.cp_gap_30)
                    binding.thumbView.layoutParams = it
                }
            }

            if (MediaDatabase.getInstance(context)
                    .dirColumnCount <= 3
            ) {
                // At 3 columns or fewer, two of the subtitle's constraints are cleared and margins
                // from cp_gap_20 are set on two sides. Wider grids zero the four margins instead.
                // Cloning first carries over the rest of contentLayout's constraints.
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.contentLayout)
                constraintSet.clear(R.id.subtitleView, 7)
                constraintSet.clear(R.id.subtitleView, 4)
                val dimensionPixelSize =
                    context.resources.getDimensionPixelSize(R.dimen.cp_gap_20)
                constraintSet.setMargin(R.id.subtitleView, 6, dimensionPixelSize)
                constraintSet.setMargin(R.id.subtitleView, 3, dimensionPixelSize)

                // Starting the delayed transition before applyTo animates the constraint change;
                // null selects the default transition.
                TransitionManager.beginDelayedTransition(binding.contentLayout, null)
                constraintSet.applyTo(binding.contentLayout)
            } else {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.contentLayout)
                constraintSet.setMargin(R.id.subtitleView, 6, 0)
                constraintSet.setMargin(R.id.subtitleView, 3, 0)
                constraintSet.setMargin(R.id.subtitleView, 7, 0)
                constraintSet.setMargin(R.id.subtitleView, 4, 0)

                TransitionManager.beginDelayedTransition(binding.contentLayout, null)
                constraintSet.applyTo(binding.contentLayout)
            }
        }
    }

    /**
     * requestLayout lets the subtitle measure itself again when a title of a different length
     * arrives.
     */
    private fun setStoryTitle(str: String) {
        binding.subtitleView.text = str
        binding.subtitleView.requestLayout()
    }

    companion object {
        /** The story cell's click, for the shared click dispatchers (app.editor.callbacks.ClickDispatcher). */
        @JvmStatic
        fun onStoryClick(holder: GridStoryViewHolder, view: View) = holder.onStoryClick(view)

        /** The story subtitle, for deferred callers (ImageStoryLambda kind 16); a null title leaves it as it is. */
        @JvmStatic
        fun bindTitle(holder: GridStoryViewHolder, title: String?) {
            if (title != null) holder.setStoryTitle(title)
        }
    }

    /**
     * During selection the tap is dropped and no event is reported.
     */
    private fun onStoryClick(view: View) {
        if (bindingAdapter.selectionMode) {
            return
        }
        bindingAdapter.itemClickListener.onClick(ClickEvent.ClickDelete)
    }
}
