/*
 * Collects the gallery's active flow and turns each value into player actions: an active value
 * sends ForcePlayAction and HideFullMuteAction, an idle value sends ContinueAction and
 * FullAction(false).
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Sends player actions whenever the gallery turns active (touched or scrolling) or idle again. */
class MediatorLaunchBlock(private val mediator: PlayerViewAndGalleryMediator) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest drops the handling of an older value once a newer one arrives, and this
        // call suspends until the flow ends or the caller is cancelled.
        mediator.cardGalleryView.activeFlow.collectLatest { isShowHint ->
            if (isShowHint) {
                mediator.storyPlayerViewModel.sendAction(ForcePlayAction(false, false))
                mediator.storyPlayerViewModel.sendAction(HideFullMuteAction(0))
            }
            if (!isShowHint) {
                mediator.storyPlayerViewModel.sendAction(ContinueAction(0))
                mediator.storyPlayerViewModel.sendAction(FullAction(false))
            }

        }
    }
}
