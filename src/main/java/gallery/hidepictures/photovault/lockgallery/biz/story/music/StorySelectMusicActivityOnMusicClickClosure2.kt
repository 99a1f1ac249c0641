/*
 * Suspending click handler that stores the tapped position on the activity and selects that item.
 * It then sends viewModel3 a PlayMusicAction carrying the music, the activity's story and that
 * position.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import kotlinx.coroutines.CoroutineScope

internal class StorySelectMusicActivityOnMusicClickClosure2(
    private val activity: StorySelectMusicActivity,
    private val modelPosition: Int,
    private val model: StoryMusicBean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The extra continuation argument is discarded, so this builds the same closure as the primary
     * constructor.
     */
    constructor(activity: StorySelectMusicActivity, modelPosition: Int, model: StoryMusicBean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity, modelPosition, model)
    override suspend fun invoke(scope: CoroutineScope) {
        activity.selectedPosition = modelPosition
        activity.selectItem(modelPosition)
        activity.viewModel3.sendAction(PlayMusicAction(activity, model, activity.imageStory, modelPosition))
    }
}
