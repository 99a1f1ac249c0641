package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryDefaultMusic

// Names that StoryPlayerActivityBindEventListenerClosure1x1 (the player screen's handler of the
// view model's states) reads and that the screen and its states have under other names or not at
// all.

/** PlayStory carries its story as storyDb. */
internal val StoryPlayerState.PlayStory.story: ImageStory?
    get() = storyDb

/**
 * The gallery's selection callback: the stateless (Boolean, Int, Int) lambda the screen hands to
 * PlayerViewAndGalleryMediator, which is PlayerFlagsCallback (it takes the three values and does
 * nothing with them).
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun StoryFullScreenCallback(): (Boolean, Int, Int) -> Unit =
    PlayerFlagsCallback() as (Boolean, Int, Int) -> Unit

/**
 * Applies a PlayDataChangeState to the screen's story. The view model has already prepared the
 * music (ChangeMusicAction, StoryChangeAction), so a music change only records the new path and,
 * when [startMusic] is set, resumes playback unless the user paused it (ContinueAction). A new
 * play list or cover is written to the story, and the play list is rebuilt into a new timeline by
 * sending StoryAction again, as startStoryPlayback does; the timeline comes back as
 * NewTimeLineState. Nothing is sent back as ChangeMusicAction, which would emit the same state
 * again. Nothing happens while the screen has no story.
 */
internal fun StoryPlayerActivity.updateStoryData(
    musicPath: String? = null,
    updateMusicPath: Boolean = false,
    startMusic: Boolean = false,
    playList: MutableList<String>? = null,
    storyCover: String? = null
) {
    val current = story ?: return
    if (updateMusicPath && musicPath != null) {
        current.musicKey = musicPath
    }
    if (storyCover != null) {
        current.cover = storyCover
    }
    storyBean?.imageStory = current
    if (playList != null && playList.isNotEmpty()) {
        current.playList = ArrayList(playList)
        val musicKey = current.musicKey.ifEmpty { StoryDefaultMusic.defaultMusicPath }
        setupIndicator(playList)
        getViewModel().sendAction(StoryAction(this, ArrayList(playList), current, musicKey))
    }
    if (startMusic) {
        getViewModel().sendAction(ContinueAction(0))
    }
}

/**
 * Plays [imageStory] again from the start after a refresh asked for it (isNeedRetryPlay): the
 * story becomes the screen's story and startStoryPlayback rebuilds its timeline (it closes the
 * screen when the story has nothing to play).
 */
internal fun StoryPlayerActivity.retryPlay(imageStory: ImageStory?) {
    if (imageStory != null) {
        story = imageStory
        storyBean?.imageStory = imageStory
    }
    startStoryPlayback()
}
