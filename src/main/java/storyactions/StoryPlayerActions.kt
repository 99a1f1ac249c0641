package storyactions

import gallery.hidepictures.photovault.lockgallery.biz.story.EndPlayAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity

/**
 * The story player view's end callback (StoryPlayerView.onStoryEnd). Kind 15, the one the player
 * screen sets: tells the screen's view model that playback reached the end (EndPlayAction), which
 * pauses, keeps the progress and emits the end state that shows the end page.
 */
class StoryEndAction(val owner: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = owner as StoryPlayerActivity
        activity.getViewModel().sendAction(EndPlayAction())
    }
}

/**
 * Stand-in: the value the player screen passes to PlayerViewAndGalleryMediator as eventBus, which
 * the mediator keeps and never reads.
 */
class ControllerAction(val kind: Int)

/**
 * Stand-in: the value the player screen passes to PlayerViewAndGalleryMediator as
 * viewModelHelper, which the mediator keeps and never reads.
 */
class RouterAction(val owner: Any, val kind: Int)
