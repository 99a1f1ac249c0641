package gallery.hidepictures.photovault.lockgallery.biz.story

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when both players of [StoryPlayerViewModel.storyPlayer] are ready: playback starts unless
 * the user paused it, it ended, or the screen holds it.
 */
class StoryPlayerViewModelStoryPlayerClosure1x1(
    private val viewModel: StoryPlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.canResume()) {
            viewModel.play()
        } else {
            viewModel.publishPlayState()
        }
    }
}
