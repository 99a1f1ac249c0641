/*
 * Sealed set of MVI states for story lists: two singleton markers with no data and three list
 * results. These are recommendations held in a mutable ArrayList, a home list, and StoryBean items
 * with a separate themed ImageStory list. A when over it can be exhaustive without an else.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.StoryBean
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MviState

sealed class StoryListState: MviState {
    data object LoadEnd : StoryListState()
    data object Empty : StoryListState()
    data class StoryPlayEndRecommendListState(val storyList: ArrayList<ImageStory>) : StoryListState()
    data class HomeListState(val storyList: List<ImageStory>) : StoryListState()
    data class ListState(val storyList: List<StoryBean>, val themedList: List<ImageStory>) : StoryListState()

}
