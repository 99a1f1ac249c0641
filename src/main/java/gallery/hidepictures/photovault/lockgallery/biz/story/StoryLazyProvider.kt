package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.LayoutInflater
import com.ga.editor.basecommon.language.LanguageUtils
import com.syvinix.easyrv.annotaion.DividerOrientation
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryTypeBinding
import app.decoration.DividerItemDecoration
import app.list.ItemAdapter
import recycler.RecyclerUtils
import app.cache.util.ColorResolver

/**
 * Wires the episode list: a horizontal list with spacing between its rows and an [ItemAdapter]
 * set up by [StoryListSetupAction] (ImageStoryBean rows of the given width and height, bound by
 * the fragment's bindStory), and returns that adapter.
 */
fun StoryPlayEndFragment.bindEpisodeList(): ItemAdapter {
    // Dimension ids: the spacing between rows, and a row's width and height.
    val colorDivider = ColorResolver.getDimen(2131165344)
    val colorSelected = ColorResolver.getDimen(2131165342)
    val colorUnselected = ColorResolver.getDimen(2131165319)

    return requireViewBinding().episodeList.run {
        RecyclerUtils.setupLayout(this, 0, 30)

        addItemDecoration(
            DividerItemDecoration(context).apply {
                orientation = DividerOrientation.HORIZONTAL
                spacing = colorDivider
                // The decoration leaves no spacing after the final item, so it only separates
                // episodes.
            }
        )

        RecyclerUtils.setupAdapter(
            this,
            StoryListSetupAction(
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
        // ASSUMED: the holder is the story player's property panel (VideoPropertyPanel, the one
        // class with a public mActivity); the kept-out StoryPlayerPropertiesDialog makes the same
        // check on its own activity. Nothing builds kind 1.
        1 -> LanguageUtils.getDefaultLocale((target as VideoPropertyPanel).mActivity)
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
