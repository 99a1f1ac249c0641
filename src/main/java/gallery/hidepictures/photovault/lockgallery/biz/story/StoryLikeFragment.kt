/*
 * Shows the stories the user has liked. It reuses the base story screen, sends each liked-story
 * list from the view model to a StoryLikeListCollector while the lifecycle allows, and fills the
 * empty-state message with the favourites text and a fixed symbol.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.os.Bundle
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycle
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentStoryAllBinding

class StoryLikeFragment : StoryBaseFragment() {

    override fun initViews() {
        super.initViews()
        observeWithLifecycle {
            // Each list the flow emits replaces the adapter contents and shows or hides the empty
            // layout.
            viewModel.likedStories.collect(StoryLikeListCollector(fragment = this@StoryLikeFragment))
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        (requireViewBinding() as FragmentStoryAllBinding).emptyOrganizeLayout.emptyMessage.text = String.format(
            getString(R.string.your_fav_empty),
            "\uD83D\uDC97"
        )
    }
}
