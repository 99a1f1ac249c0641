/*
 * Takes each liked-story list from the flow and hands it to the fragment's adapter. It shows the
 * empty placeholder only when the list has no items. If the adapter is null, the list is dropped
 * but the placeholder is still updated.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import kotlinx.coroutines.flow.FlowCollector
import viewext.visibleIf

class StoryLikeListCollector(
    private val fragment: StoryLikeFragment
) : FlowCollector<List<ImageStory>> {

    override suspend fun emit(value: List<ImageStory>) {
        val list = value

        if (list.isEmpty()) {
            fragment.adapter?.setItems(emptyList<ImageStory>())
        } else {
            fragment.adapter?.setItems(list)
        }

        // The empty placeholder is only visible while there are no liked stories
        fragment.requireViewBinding().emptyOrganizeLayout.root.visibleIf(list.isEmpty())
    }
}
