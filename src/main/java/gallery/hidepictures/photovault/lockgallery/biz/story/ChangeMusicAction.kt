/*
 * MVI action bundling the player activity, a story and an isRestart flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MVIAction

data class ChangeMusicAction(val context : StoryPlayerActivity, val imageStory : ImageStory, val isRestart : Boolean) : MVIAction
