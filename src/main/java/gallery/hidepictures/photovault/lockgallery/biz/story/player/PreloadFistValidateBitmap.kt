/*
 * Loads images one by one on the IO dispatcher and stops at the first one whose bitmap is
 * non-null, returning its index with the result. It returns null when no image loads or the list
 * is empty.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.biz.story.player.PlayTimeLineUseCase.StoryItemBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun preloadFistValidateBitmap(imageUris: List<String>, context: Context): Pair<Int, StoryItemBitmap>? {
    imageUris.forEachIndexed { index, it ->
        val storyItemBitmap = withContext(Dispatchers.IO) {
            PlayTimeLineUseCase.preloadBitmap(it, context)
        }
        if (storyItemBitmap.bitmap != null) return Pair(index, storyItemBitmap)
    }
    return null
}
