/*
 * MVI action carrying the story currently on display to the view model.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MVIAction

data class StoryPlayRecommendAction(val currentDisplayMemory: ImageStory) : MVIAction
