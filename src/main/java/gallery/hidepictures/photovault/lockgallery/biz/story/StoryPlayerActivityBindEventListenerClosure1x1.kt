/*
 * Reacts to each UI state emitted for the story player by updating StoryPlayerActivity. It records
 * a story opened from a notification, starts or retries playback, and pushes a new play list or
 * music into the activity. It also wires a freshly built timeline into the player view, pager
 * coordinator, card gallery and full-screen mediator. Whenever a state carries a story,
 * activity.story and storyBean.imageStory are set together. Unmatched states reach the empty else
 * branch and are ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import app.events.Analytics
import androidx.lifecycle.lifecycleScope
import callbacks.ProgressCallback
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.ga.editor.basecommon.mvpvm.UiState as BaseState
import dao.PageChangeAction
import gallery.hidepictures.photovault.lockgallery.biz.story.player.GpuPagerCoordinator
import gallery.hidepictures.photovault.lockgallery.notification.StoryNotificationManager
import kotlinx.coroutines.CoroutineScope
import prefs.PrefStore
import storyactions.ControllerAction
import storyactions.RouterAction
import storyactions.StoryEndAction

/**
 * Applies each emitted player state to the story player screen.
 */
internal class StoryPlayerActivityBindEventListenerClosure1x1(
    private val activity: StoryPlayerActivity
) : suspend (BaseState) -> Unit {

    override suspend fun invoke(state: BaseState) {
        when (state) {
            is StoryPlayerState.StoryStatusUpdateOver -> {
                // Only a screen opened with source "fcm" stores false for the additional-notify
                // key, calls pushMessaging(false) and logs the two notice click events.
                if (activity.fromSource == "fcm") {
                    PrefStore.put(false, "story_additional_send_notify")
                    StoryNotificationManager.pushMessaging(false)
                    Analytics.logEvent("story_notice", "notice_story_click")
                    Analytics.logEvent("story_notice", "notice_story_click_ok")
                }
            }

            is StoryPlayerState.PlayStory -> {
                val story = state.story
                activity.story = story
                // storyBean is nullable, so this copy is skipped when it is absent, while
                // activity.story is still set before playback starts.
                activity.storyBean?.imageStory = story
                activity.startStoryPlayback()
            }

            is StoryPlayerState.StoryPlayState -> activity.applyPlayerState(state)

            is StoryPlayerState.PlayDataChangeState -> {
                // A music change passes only the music path, and isRestart decides startMusic.
                // Otherwise the play list is copied into a mutable list and passed with the cover.
                if (state.isChangeMusic) {
                    activity.updateStoryData(musicPath = state.musicPath, updateMusicPath = true, startMusic = state.isRestart)
                } else {
                    activity.updateStoryData(playList = state.playList.toMutableList(), storyCover = state.cover)
                }
            }

            is StoryPlayerState.RefreshStoryPlayer -> {
                val imageStory = state.story
                // A refresh without a story leaves the screen through onBackPressed and returns
                // before anything is posted to the event bus.
                if (imageStory == null) {
                    activity.onBackPressed()
                    return
                }
                activity.story = imageStory
                activity.storyBean?.imageStory = imageStory
                // Listeners on this key receive the updated storyBean. isFinish is tested before
                // isNeedRetryPlay, so when both are true the activity just finishes.
                LiveEventBus.get().with("story_data_refresh_for_remove").post(activity.storyBean)
                if (state.isFinish) {
                    activity.finish()
                } else if (state.isNeedRetryPlay) {
                    activity.retryPlay(state.story)
                }
            }

            is StoryPlayerState.NewTimeLineState -> {
                val binding = activity.binding
                // The pager coordinator gets the new player, filter name and timeline before the
                // player view's own fields are assigned below.
                GpuPagerCoordinator.bind(
                    binding.pagerCoordinator,
                    binding.storyPlayer,
                    state.storyPlayer,
                    state.filterName,
                    state.playTimeLine
                )
                activity.binding.storyPlayer.apply {
                    player = state.storyPlayer
                    timeline = state.playTimeLine
                    // The adapter receives a mutable copy of the timeline items, not the
                    // timeline's own list.
                    adapter.setItems(state.playTimeLine.items.toMutableList())
                    onProgress = ProgressCallback(6)
                    onStoryEnd = StoryEndAction(activity, 15)
                }
                val cardGalleryView = activity.binding.playerController.cardGallery
                activity.player = state.storyPlayer
                cardGalleryView.playTimeLine = state.playTimeLine
                // A new mediator replaces any previous fullScreenHelper, linking the player view,
                // card gallery, timeline and player in the activity's lifecycle scope. Its
                // page-selected callback is assigned on the next line.
                activity.fullScreenHelper = PlayerViewAndGalleryMediator(
                    storyPlayerView = activity.binding.storyPlayer,
                    cardGalleryView = activity.binding.playerController.cardGallery,
                    playlist = state.playTimeLine,
                    playbackController = state.storyPlayer,
                    lifecycleScope = activity.lifecycleScope,
                    storyPlayerViewModel = activity.getViewModel(),
                    storyAdapterCallback = StoryFullScreenCallback(),
                    eventBus = ControllerAction(2),
                    viewModelHelper = RouterAction(activity, 3)
                )
                activity.fullScreenHelper?.pageSelectedCallback = PageChangeAction(activity, 5)
                // The page indicator is set up last, from the state's image list.
                activity.setupIndicator(state.images)
            }

            else -> {}
        }
    }
}
