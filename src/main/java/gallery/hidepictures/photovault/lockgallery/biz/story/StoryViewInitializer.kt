/*
 * Runs one of two argument-free tasks chosen by kind. Kind 0 builds the end fragment's
 * recommendation list as a horizontal list with spaced dividers. Any other kind reports whether
 * the player activity's controls are visible.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.syvinix.easyrv.annotaion.DividerOrientation
import divider.RecyclerLineItemDecorator
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentStoryPlayEndBinding
import recycler.model
import recycler.setup
import resources.ResourceUtils

/** Deferred view setups and checks for the story screens. */
internal class StoryViewInitializer(val host: Any, val kind: Int) : () -> Any? {
    /**
     * Kind 0 returns whatever model returns. The else branch compares visibility with 0, which is
     * View.VISIBLE, so it yields true only while the controls are shown.
     */
    override fun invoke(): Any? = when (kind) {
        // StoryPlayEndFragment: horizontal list with divider
        0 -> {
            val fragment = host as StoryPlayEndFragment
            val spacing = ResourceUtils.dimen(2131165347)
            val itemWidth = ResourceUtils.dimen(2131165345)
            val height = ResourceUtils.dimen(2131165322)
            // The binding is cast to FragmentStoryPlayEndBinding, so this must run after the
            // fragment's view is bound.
            val recyclerView = (fragment.requireViewBinding() as FragmentStoryPlayEndBinding).recyclerView
            recyclerView.setup(0)
            // The spacing dimension becomes the divider size between items, and side lines are
            // turned off.
            val divider = RecyclerLineItemDecorator(recyclerView.context).apply {
                orientation = DividerOrientation.HORIZONTAL
                supportSideLine = false
                drawSize = spacing
            }
            recyclerView.addItemDecoration(divider)
            // The item height and width go into RecommendListSetup together with the fragment.
            recyclerView.model(RecommendListSetup(height, itemWidth, fragment))
        }
        // StoryPlayerActivity: controls visibility
        else -> {
            ((host as StoryPlayerActivity).mBinding as ActivityStoryPlayerBinding).controlsLayout.visibility == 0
        }
    }

}
