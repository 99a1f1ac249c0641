/*
 * Handles a tap on a music row: it stores the tapped position on the activity, highlights that
 * row, then sends the view model a play action for that music and story.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import kotlinx.coroutines.CoroutineScope

internal class StorySelectMusicActivityOnMusicClick2(
    private val activity: StorySelectMusicActivity,
    private val modelPosition: Int,
    private val musicBean: StoryMusicBean,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // The position is stored before selectItem runs, so the selection code sees the new value.
        this.activity.selectedPosition = this.modelPosition
        this.activity.selectItem(this.modelPosition)
        this.activity.viewModel3
            .sendAction(PlayMusicAction(this.activity, this.musicBean, this.activity.imageStory, this.modelPosition))
    }
}
