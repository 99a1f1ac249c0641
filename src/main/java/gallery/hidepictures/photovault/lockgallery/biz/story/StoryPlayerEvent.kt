/*
 * Defines the closed set of ViewState events that carry story-player data: what to play, refresh
 * requests, seek targets, timeline snapshots and on-screen play state. StoryPlayState is the only
 * event with var fields; every other event holds only val properties. Defaults that read the clock
 * or MMKV run on each construction, so time, sendTime and isMute reflect the moment an instance is
 * built. Because these stamps take part in data-class equality, two otherwise identical instances
 * made in different milliseconds compare unequal.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.mvpvm.ViewState
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlaybackController
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryTimeline
import prefs.MMKVWrapper

/**
 * Sealed, so a when over these subtypes can be exhaustive without an else branch.
 */
sealed class StoryPlayerEvent : ViewState {

    /**
     * Only isChangeMusic and musicPath are required; the play list, cover and restart flag fall
     * back to empty or false.
     */
    data class PlayDataChangeState(
        val isChangeMusic: Boolean,
        val musicPath: String,
        val playList: List<String> = emptyList(),
        val cover: String = "",//需要使用的封面图片
        val isRestart: Boolean = false,//是否重启播放
    ) : StoryPlayerEvent()

    /**
     * Carries an optional story that stays null when none is passed.
     */
    data class StoryStatusUpdateOver(
        val story: ImageStory? = null,
    ) : StoryPlayerEvent()

    /**
     * 刷新播放器 （根据条件请动触发）
     */
    data class RefreshStoryPlayer(
        val story: ImageStory? = null,//需要播放的故事
        val isFinish: Boolean = false,//跳出页面
        val isSeekToZero: Boolean = false,
        val isNeedRetryPlay: Boolean = false,
        val sendTime: Long? = System.currentTimeMillis(),
    ) : StoryPlayerEvent()

    /**
     * 播放器状态
     */
    data class StoryPlayState(
        var isPlaying: Boolean = false,
        var isFullScreen: Boolean = false,
        var isMute: Boolean = MMKVWrapper.getBoolean("story_mute", false),
        var progress: Long = 0,//进度条进度
        var isPlayEnd: Boolean = false,//播放结束
        val time: Long = System.currentTimeMillis(),
        var currentPosition: Int = 0,
        val isChangePlayIcon: Boolean = true,
        var isHadPause: Boolean = false,
        var isHadHideMute: Boolean = false,
    ) : StoryPlayerEvent()

    /**
     * The story is nullable, so receivers must handle a PlayStory with no story attached.
     */
    data class PlayStory(
        val storyDb: ImageStory? = null,//需要播放的故事
        val forDoNotReserveActivities: Boolean = false,
    ) : StoryPlayerEvent()

    /**
     * With no arguments this targets position 0 without finishing.
     */
    data class PlayerToPosition(
        val position: Int = 0,
        val isFinish: Boolean = false,
    ) : StoryPlayerEvent()

    /**
     * Has no defaults, so the controller, timeline, position, images and filter name must all be
     * supplied together.
     */
    data class NewTimeLineState( //player 全局状态
        val storyPlayer: StoryPlaybackController,
        val playTimeLine: StoryTimeline,
        val currentPosition: Int,
        val images: List<String>,
        val filterName: String
    ) : StoryPlayerEvent() {
        // Prints all five constructor properties in declaration order.
        override fun toString(): String {
            return "NewTimeLineState(" +
                    "storyPlayer=$storyPlayer, playTimeLine=$playTimeLine, " +
                    "currentPosition=$currentPosition, images=$images, " +
                    "filterName=$filterName" +
                    ")"
        }
    }

}
