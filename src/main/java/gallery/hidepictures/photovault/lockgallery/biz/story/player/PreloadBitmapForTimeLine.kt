/*
 * Loads bitmaps for timeline images from a start index onward, three at a time on the IO
 * dispatcher, finishing each batch before the next begins. Each result is matched by uri to a
 * story item, which gets its frames and scale effects. Results with a non-null bitmap are returned
 * keyed by path.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.biz.story.player.PlayTimeLineUseCase.StoryItemBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

private suspend fun CoroutineScope.preloadBitmapForTimeLine(imageUris: List<String>, firstValidateIndex: Int, context: Context, timeLine: StoryTimeline): Map<String, StoryItemBitmap> =
    if (imageUris.isEmpty()) mapOf() else imageUris.subList(firstValidateIndex, imageUris.size).toMutableList().let { tail ->
        val loaded = LinkedHashMap<String, StoryItemBitmap>()
        // Images are decoded in batches of three at a time
        tail.chunked(3).forEach {
            val result = it.map { path ->
                async(Dispatchers.IO) {
                    preloadTimeLineBitmap(path, context)
                }
            }.map { deferred -> deferred.await() }
            result.forEach {
                // Only the first item with a matching uri is updated, and paths with no matching
                // item are dropped.
                timeLine.storyItems.toMutableList().find { storyItem ->
                    storyItem.uri == it.path
                }?.let { storyItem ->
                    val bitmap = it.bitmap
                    // An existing start frame is kept, but the end frame is always replaced.
                    if (storyItem.startFrame == null) {
                        storyItem.startFrame = bitmap
                    }
                    storyItem.endFrame = it.backgroundBitmap
                    storyItem.scaleEffects( it.scaleType)
                    if (bitmap != null)
                    {
                        loaded[it.path] = it
                    }
                }
            }
        }
        loaded
    }
