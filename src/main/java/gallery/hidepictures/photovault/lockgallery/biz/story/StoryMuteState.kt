/*
 * Sealed MVI event type with three cases: a hide flag paired with a delay flag, a hide request
 * that by default hides with no story attached, and a guide step picked by index.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MviEvent

sealed class StoryMuteState : MviEvent {
    data class HideFullMute(
        val isHide: Boolean,
        val isDelay: Boolean
    ) : StoryMuteState()

    data class StartHideMuteAndTitle(
        val isHide: Boolean = true,
        val storyImageStory: ImageStory? = null
    ) : StoryMuteState()

    data class ShowGuide(val index: Int) : StoryMuteState()
}
