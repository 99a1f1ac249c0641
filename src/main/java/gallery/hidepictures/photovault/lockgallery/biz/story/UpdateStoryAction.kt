/*
 * Carries a story update as an action: an optional context, story and bean list, a remove flag
 * that defaults to false, and an optional story for a music-only change.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.StoryBean
import com.ga.editor.basecommon.mvpvm.Action

data class UpdateStoryAction(val context: Context?,val imageStory: ImageStory?,val storyBeanList:ArrayList<StoryBean>?,val isRemove:Boolean = false,val onlyChangeMusic:ImageStory?=null):
    Action
