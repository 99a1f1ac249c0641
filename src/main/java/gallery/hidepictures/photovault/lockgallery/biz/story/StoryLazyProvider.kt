package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.LayoutInflater
import com.ga.editor.basecommon.language.LanguageUtils
import com.syvinix.easyrv.annotaion.DividerOrientation
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryTypeBinding
import recyclerkit.Divider
import recycler.RecyclerUtils
import app.cache.util.ColorResolver

/**
 * Wires the episode list with a divider and a TextStickerView adapter, and returns whatever
 * RecyclerUtils.bind returns.
 */
fun StoryPlayEndFragment.bindEpisodeList(): Any {
    val colorDivider = ColorResolver.getString(2131165344)
    val colorSelected = ColorResolver.getString(2131165342)
    val colorUnselected = ColorResolver.getString(2131165319)

    return requireViewBinding().episodeList.run {
        RecyclerUtils.setupLayout(this, 0, 30)

        addItemDecoration(
            Divider(context).apply {
                orientation = DividerOrientation.HORIZONTAL
                color = colorDivider
                // Leaves out the divider after the final item, so lines only separate episodes.
                showLast = false
            }
        )

        RecyclerUtils.setupAdapter(
            this,
            TextStickerView(
                colorUnselected,
                colorSelected,
                this@bindEpisodeList
            )
        )
    }
}

// Produces a value chosen by kind: the episode list setup, whether the
// default locale is Chinese, or the inflated story type layout.
class StoryLazyProvider(
    private val target: Any,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Each branch casts target to a different type, so a kind that doesn't match the target
        // throws ClassCastException.
        0 -> (target as StoryPlayEndFragment).bindEpisodeList()
        // The comparison ignores case and matches any language code starting with "zh".
        1 -> LanguageUtils.getDefaultLocale((target as StoryPlayerHelper).mActivity)
            .language
            .startsWith("zh", ignoreCase = true)
        else -> {
            // Any kind other than 0 or 1 falls through to here, so the target must be a
            // StoryTypeView.
            val view = target as StoryTypeView
            // Passing true attaches the inflated layout to the view at once, so the caller must
            // not add it again.
            LayoutStoryTypeBinding.inflate(
                LayoutInflater.from(view.context),
                view,
                true
            )
        }
    }
}
