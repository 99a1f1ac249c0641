/*
 * Sealed set of MvpState variants for the story player, each a data class carrying the values for
 * one kind of update: a story to play, a new timeline with its controller and images, a target
 * position, play status flags, a refreshed story, and changed music or playlist data. Because the
 * class is sealed, a when over these states can be exhaustive.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.MvpState
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlaybackController
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryTimeline
import prefs.PrefStore

sealed class StoryPlayerState : MvpState {
    data class PlayStory(val storyDb: ImageStory? = null, val forDoNotReserveActivities: Boolean = false) :
        StoryPlayerState()

    data class NewTimeLineState(
        val storyPlayer: StoryPlaybackController,
        val playTimeLine: StoryTimeline,
        val currentPosition :Int,
        val images:List<String>,
        val filterName:String

    ) : StoryPlayerState()

    data class PlayerToPosition(val position :Int =0, val isFinish: Boolean = false): StoryPlayerState()

    /**
     * Unlike the other states, most fields are var, so one instance can be changed in place.
     * isMute defaults to the story_mute preference read at construction. time defaults to the
     * construction timestamp, so two otherwise identical instances compare unequal.
     */
    data class StoryPlayState(
        var isPlaying: Boolean = false,
        var isFullScreen: Boolean = false,
        var isMute: Boolean = PrefStore.getBoolean("story_mute", false),
        var progress: Long = 0L ,
        var isPlayEnd: Boolean = false,
        val time: Long = System.currentTimeMillis(),
        var currentPosition: Int =0,
        val isChangePlayIcon : Boolean = true ,
        var isHadPause : Boolean = false,
        var isHadHideMute: Boolean = false

    ) : StoryPlayerState()

    data class StoryStatusUpdateOver(val story: ImageStory? = null) : StoryPlayerState()

    /**
     * sendTime defaults to the current time, which gives each refresh a distinct value under
     * data-class equality. The type is nullable, so callers may pass null.
     */
    data class RefreshStoryPlayer(val story: ImageStory? = null, val isFinish : Boolean = false,
                                  val isSeekToZero: Boolean = false,
                                  val isNeedRetryPlay : Boolean = false,
                                  val sendTime: Long? = System.currentTimeMillis()) : StoryPlayerState()

    data class PlayDataChangeState( val isChangeMusic: Boolean,
                               val musicPath:String = "",
                               val playList:List<String>  = emptyList(),
                               val cover : String = "",
                               val isRestart : Boolean =false) : StoryPlayerState()


}
