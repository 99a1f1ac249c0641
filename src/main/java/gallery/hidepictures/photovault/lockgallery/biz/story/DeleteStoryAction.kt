/*
 * MVI action naming the story to delete, with null as the default story.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MVIAction

data class DeleteStoryAction(val imageStory: ImageStory? = null) : MVIAction
