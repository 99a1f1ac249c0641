/*
 * Carries the player activity, image URIs, a story and its audio URI as an action.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.Action

data class StoryAction(val context: StoryPlayerActivity, val imageUris:List<*>, val imageStory: ImageStory,val audioUri:String):Action
