/*
 * Action value bundling a context, the chosen music, a nullable story and the list position to
 * play.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MviAction

data class PlayMusicAction(val context: Context, val musicBean: StoryMusicBean, val imageStory: ImageStory?, val position: Int) : MviAction {
}
