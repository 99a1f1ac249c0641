/*
 * Wraps an ImageStory and a restart flag, which defaults to false, as an MvpAction value.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MvpAction

data class ReStartPlayAction(private val imageStory: ImageStory, val isReStartPlayAction: Boolean = false) : MvpAction
