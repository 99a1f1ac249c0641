/*
 * Suspending block that keeps the story player in step with the card gallery's active flag: each
 * true from activeFlow sends a ForcePlayAction with both flags false and then a
 * HideFullMuteAction, and each false sends ContinueAction and then a non-fast FullAction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PlayerViewAndGalleryMediatorClosure7(
    private val mediator: PlayerViewAndGalleryMediator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // collectLatest cancels handling of an older value when a newer one arrives, and this call
        // stays suspended for as long as activeFlow keeps emitting.
        mediator.cardGalleryView.activeFlow.collectLatest {
            if (it) {
                mediator.storyPlayerViewModel.sendAction(
                    ForcePlayAction(
                        /* isPlaying = */ false,
                        /* isChangePlayIcon = */ false
                    )
                )
                mediator.storyPlayerViewModel.sendAction(HideFullMuteAction(0))
            }
            if (!it) {
                val viewModel = mediator.storyPlayerViewModel
                viewModel.sendAction(ContinueAction(0))
                viewModel.sendAction(FullAction(/* isFastFullScreen = */ false))
            }
        }
    }
}
