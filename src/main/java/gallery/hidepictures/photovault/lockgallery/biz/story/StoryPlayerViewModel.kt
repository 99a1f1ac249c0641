package gallery.hidepictures.photovault.lockgallery.biz.story

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import app.dispatch.ConfigThunk
import app.dispatch.PanelLayoutFactory
import com.ga.editor.basecommon.mvpvm.Action
import com.ga.editor.basecommon.mvpvm.MVIViewModel
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.biz.story.player.PlayTimeLineUseCase
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryLut
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlaybackController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import prefs.PrefStore

/**
 * Drives the story player screen: the actions play, pause, seek, mute and change the music of
 * [storyPlayer]; [stateSource] carries the StoryPlayState and the other screen states, and
 * [eventSource] the play-end state.
 */
class StoryPlayerViewModel(application: Application) : MVIViewModel(application) {

    /** The filters the screen loaded; covers and the timeline look them up by name. */
    var luts: List<StoryLut>? = null

    /** Tells whether the screen holds playback (the filter selector is open). */
    var playerCallback: (() -> Any?)? = null

    var isPlaying = false

    val playState = StoryPlayerState.StoryPlayState()

    var story: ImageStory? = null

    /** The player; its ready callback (StoryPlayerStarter) starts playback. */
    private val storyPlayerLazy = lazy {
        StoryPlaybackController(
            getApplication(),
            viewModelScope,
            StoryPlayerStarter(this),
            ConfigThunk(this, 12)
        )
    }
    val storyPlayer by storyPlayerLazy

    /** True while the screen holds playback, as its [playerCallback] reports. */
    fun condition(): Boolean = playerCallback?.invoke() == true

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    fun play() {
        isPlaying = true
        playState.isPlaying = true
        playState.isPlayEnd = false
        storyPlayer.imagePlayer.play()
        storyPlayer.audioPlayer.play()
        publishPlayState()
    }

    /** Playback resumes on its own only if the user did not pause it, it did not end, and the screen does not hold it. */
    fun canResume(): Boolean = !playState.isHadPause && !playState.isPlayEnd && !condition()

    fun pause() {
        isPlaying = false
        playState.isPlaying = false
        storyPlayer.release()
        publishPlayState()
    }

    private fun applyMute() {
        storyPlayer.audioPlayer.volume = if (playState.isMute) 0f else 1f
    }

    /** A fresh copy each time, so the state flow passes every change on. */
    fun publishPlayState() {
        emitState { playState.copy(time = System.nanoTime(), progress = storyPlayer.imagePlayer.currentPosition) }
    }

    private fun prepareMusic(musicPath: String, restart: Boolean) {
        val audio = storyPlayer.audioPlayer
        audio.setMediaItem(MediaItem.fromUri(musicPath))
        audio.prepare()
        if (restart) audio.seekTo(0L)
        if (isPlaying) audio.play()
    }

    override fun onAction(action: Action) {
        when (action) {
            is StoryAction -> {
                story = action.imageStory
                val images = action.imageUris.map { it.toString() }
                val (timeLine, configs) = PlayTimeLineUseCase.buildTimeline(images)
                storyPlayer.prepare(configs, action.audioUri, timeLine)
                applyMute()
                playState.isPlayEnd = false
                emitState {
                    // The screen prepares its story before its handler collects, and a later play state would replace
                    // this one in the state flow: it waits for the handler.
                    stateFlow.value.subscriptionCount.first { it > 0 }
                    StoryPlayerState.NewTimeLineState(
                        storyPlayer, timeLine, playState.currentPosition, images, action.imageStory.filterName
                    )
                }
            }
            is FullAction -> {
                playState.isFullScreen = action.isFastFullScreen
                publishPlayState()
            }
            is MuteAction -> {
                playState.isMute = !playState.isMute
                PrefStore.putBoolean(playState.isMute, "story_mute")
                applyMute()
                publishPlayState()
            }
            is HideGuideAction -> if (canResume()) play()
            is HideFullMuteAction -> {
                playState.isHadHideMute = action.isHide
                publishPlayState()
            }
            // A forced pause (a drag, a page change) is not the user's pause, so ContinueAction
            // resumes after it.
            is ForcePlayAction -> if (action.isPlaying) play() else pause()
            is ContinueAction -> if (canResume()) play()
            is PlayPauseAction -> if (isPlaying) {
                playState.isHadPause = action.byUser
                pause()
            } else {
                playState.isHadPause = false
                play()
            }
            is OnPauseAndOnResumeAction -> {
                if (action.isPause) {
                    playState.isHadPause = !isPlaying
                    if (isPlaying) pause()
                } else if (canResume()) {
                    play()
                }
            }
            is EndPlayAction -> {
                playState.isPlayEnd = true
                playState.progress = storyPlayer.imagePlayer.currentPosition
                pause()
                val ended = playState.copy(time = System.nanoTime())
                viewModelScope.launch { emitEvent(ended) }
            }
            is ReStartPlayAction, is RestartPlayInFilterAction -> {
                storyPlayer.seekTo(0L)
                storyPlayer.audioPlayer.seekTo(0L)
                playState.currentPosition = 0
                playState.isHadPause = false
                play()
            }
            is ChangeMusicAction -> {
                story = action.imageStory
                prepareMusic(action.imageStory.musicKey, action.isRestart)
                emitState {
                    StoryPlayerState.PlayDataChangeState(true, action.imageStory.musicKey, isRestart = action.isRestart)
                }
            }
            // An edited story: a new music restarts the music, a new play list goes to the screen.
            is StoryChangeAction -> {
                val old = action.imageStoryOld
                val new = action.imageStoryNew
                story = new
                if (old.musicKey != new.musicKey) {
                    prepareMusic(new.musicKey, true)
                    emitState { StoryPlayerState.PlayDataChangeState(true, new.musicKey, isRestart = true) }
                }
                if (old.playList != new.playList || old.cover != new.cover) {
                    emitState { StoryPlayerState.PlayDataChangeState(false, playList = new.playList, cover = new.cover) }
                }
            }
            is RefreshStoryPlayerAction -> {
                story = action.imageStory
                if (action.isSeekToZero) {
                    storyPlayer.seekTo(0L)
                    playState.currentPosition = 0
                }
                emitState {
                    StoryPlayerState.RefreshStoryPlayer(
                        action.imageStory, isSeekToZero = action.isSeekToZero, isNeedRetryPlay = action.isNeedRetryPlay
                    )
                }
            }
            is StoryPlayRecommendAction -> emitState {
                val current = action.currentDisplayMemory
                val list = PictureStoryManager.getAllReadyRecommendStories(getApplication())
                    .filter { it.id != current.id && it.storyId != current.storyId }
                StoryListState.StoryPlayEndRecommendListState(ArrayList(list))
            }
            else -> super.onAction(action)
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (!storyPlayerLazy.isInitialized()) return
        storyPlayer.release()
        storyPlayer.imagePlayer.release()
        storyPlayer.audioPlayer.release()
    }
}
