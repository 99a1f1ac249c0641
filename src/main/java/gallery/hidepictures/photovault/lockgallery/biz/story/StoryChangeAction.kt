/*
 * Immutable MVI action that pairs the old and new ImageStory of a change; as a data class it
 * compares equal only when both stories are equal.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MviAction

data class StoryChangeAction(
    /**
     * 原来的故事
     */
    val imageStoryOld: ImageStory,
    /**
     * 新的故事
     */
    val imageStoryNew: ImageStory
):MviAction
