/*
 * Picks one of three one-argument callbacks by kind and casts owner to the screen that kind
 * expects. Kind 0 confirms the cover, kind 1 moves the player to a selected gallery page, and any
 * other kind reloads or closes the player activity. A wrong owner or argument type throws
 * ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Single-argument callbacks shared by the story screens. */
internal class StoryActionHandler(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        // StoryCoverActivity: text button click
        0 -> {
            val activity = owner as StoryCoverActivity
            // Launched in lifecycleScope, so the work is cancelled when the activity's lifecycle
            // is destroyed.
            activity.lifecycleScope.launch {
                activity.confirmCover()
            }
            Unit
        }
        // PlayerViewAndGalleryMediator: gallery item selected
        1 -> {
            val mediator = owner as PlayerViewAndGalleryMediator
            val page = p0 as Int
            // The position is read before setCurrentMedia, so the callback still gets the page
            // shown before the change. For example, a move from 2 to 5 calls
            // storyAdapterCallback(true, 5, 2).
            val prevIndex = mediator.getCurrentPosition()
            val selected = page
            val actualPrev = prevIndex
            mediator.storyPlayerView.setCurrentMedia(selected)
            mediator.storyPlayerViewModel.sendAction(ContinueAction(0))
            mediator.storyPlayerViewModel.sendAction(FullAction(false))
            mediator.storyAdapterCallback.invoke(true, selected, actualPrev)
            Unit
        }
        // StoryPlayerActivity: reload the intent or close
        else -> {
            val activity = owner as StoryPlayerActivity
            // p0 must be a Boolean. True re-parses the activity's current intent and false
            // finishes it.
            if (p0 as Boolean) {
                activity.parseIntent(activity.intent)
            } else {
                activity.finish()
            }
            Unit
        }
    }

}
