package gallery.hidepictures.photovault.lockgallery.biz.story

import kotlinx.coroutines.CoroutineScope

// Hands the resolved title to the caller's block.
class StoryTitleManagerGetStoryTitleClosure1x1(
    private val block: (String) -> Unit,
    private val title: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the caller's block with the title passed in at construction; the scope is not used.
        block.invoke(title)
    }
}
