/*
 * Carries an activity, an ImageStory and three flags as one MvpAction value.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MvpAction

/**
 * Only isNeedRetryPlay among the flags has no default.
 */
data class RefreshStoryPlayerAction(
    val context: StoryPlayerActivity,
    val isNeedRetryPlay: Boolean,
    val imageStory: ImageStory,
    val isSeekToZero: Boolean = false,
    val isChangeTitle: Boolean = false
) : MvpAction {

}
