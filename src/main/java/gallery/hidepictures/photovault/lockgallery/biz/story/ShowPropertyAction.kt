/*
 * Carries a context, an optional image story and the current position as an action.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.Action

data class ShowPropertyAction(val context: Context,val imageStory: ImageStory?, val currentPosition: Int):Action
