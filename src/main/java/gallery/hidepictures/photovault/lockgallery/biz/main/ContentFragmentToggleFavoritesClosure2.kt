/*
 * Clears the favorite flag on every medium passed in, then writes the whole list back through
 * MediaDataProvider in one suspend step.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

internal class ContentFragmentToggleFavoritesClosure2(
    private val toUpdate: List<Medium>
) : suspend (CoroutineScope) -> Unit {
    constructor(toUpdate: List<Medium>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(toUpdate)
    override suspend fun invoke(scope: CoroutineScope) {
        for (medium in toUpdate) {
            medium.isFavorite = false
        }
        // Called once after the loop, so every medium passed in already has isFavorite false.
        MediaDataProvider.updateMedia(toUpdate)
    }
}
