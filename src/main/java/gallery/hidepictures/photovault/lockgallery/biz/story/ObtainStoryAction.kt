/*
 * Immutable MvpAction value that pairs a context with an ImageStory, which may be null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MvpAction

data class ObtainStoryAction(val context: Context,val imageStory: ImageStory?): MvpAction
