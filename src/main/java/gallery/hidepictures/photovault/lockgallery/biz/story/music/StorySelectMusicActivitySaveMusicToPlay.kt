/*
 * Runs the save step for the chosen music on the IO dispatcher and suspends until that step has
 * finished.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StorySelectMusicActivitySaveMusicToPlay(
    private val activity: StorySelectMusicActivity,
    private val musicBean: StoryMusicBean,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, StorySelectMusicActivitySaveMusicToPlayLoad(this.activity, this.musicBean))
    }
}
