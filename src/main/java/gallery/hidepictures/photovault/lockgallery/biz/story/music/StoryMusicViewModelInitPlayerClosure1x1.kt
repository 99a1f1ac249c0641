/*
 * Makes the view model's player start as soon as it is ready, as a suspend function taking a
 * coroutine scope that it ignores.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import kotlinx.coroutines.CoroutineScope

internal class StoryMusicViewModelInitPlayerClosure1x1(
    private val viewModel: StoryMusicViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is accepted and discarded.
     */
    constructor(viewModel: StoryMusicViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.musicPlayer.player.playWhenReady = true
    }
}
