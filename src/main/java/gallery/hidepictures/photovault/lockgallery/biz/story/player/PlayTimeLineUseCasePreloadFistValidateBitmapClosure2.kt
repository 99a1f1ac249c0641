/*
 * Searches a list of image uris in order for the first one whose load result carries a non-null
 * bitmap. Each uri is loaded on the IO dispatcher through
 * PlayTimeLineUseCasePreloadBitmapClosure2, one after another, so no further uris are loaded once
 * a hit is found. The result is the index paired with that load result, or null when the list is
 * empty or no uri yields a bitmap.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayTimeLineUseCasePreloadFistValidateBitmapClosure2(
    private val imageUris: List<String>,
    private val context: Context
) : suspend (CoroutineScope) -> Pair<Int, PlayTimeLineUseCase.StoryItemBitmap>? {

    override suspend fun invoke(scope: CoroutineScope): Pair<Int, PlayTimeLineUseCase.StoryItemBitmap>? {
        if (imageUris.isEmpty()) {
            return null
        }
        var targetIndex: Int
        var bitmapResult: PlayTimeLineUseCase.StoryItemBitmap

        targetIndex = 0
        while (true) {
            val index = targetIndex
            if (index >= imageUris.size) break

            bitmapResult = withContext(
                Dispatchers.IO,
                PlayTimeLineUseCasePreloadBitmapClosure2(imageUris[index], context)
            )
            // The first uri that yields a bitmap is returned together with its index.
            if (bitmapResult.bitmap != null) {
                return Pair(index, bitmapResult)
            }
            targetIndex = index + 1
        }
        return null
    }
}
