/*
 * Action value holding the music-selection activity and a story, which may be null.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MviAction

data class ObtainMusicListAction(val context: StorySelectMusicActivity, val story: ImageStory?) : MviAction {
}
