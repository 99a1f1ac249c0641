/*
 * Collects StoryLut values from a flow: each value first goes through a closure run on the IO
 * dispatcher, then is handed to the player's card gallery, whose visible images reload.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryLut
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class StoryPlayerActivityOnClickCollector(val activity: StoryPlayerActivity) :
    FlowCollector<StoryLut> {

    override suspend fun emit(value: StoryLut) {

        // withContext suspends until the IO closure returns, so the gallery update below always
        // runs after it.
        withContext(Dispatchers.IO, StoryPlayerActivityOnClickClosure2x5x1(activity, value))

        val imagePosition = activity.binding.playerController.cardGallery
        // Reload only when the gallery already has cards and the value changed
        if (!imagePosition.cardAdapter.items.isNullOrEmpty() && imagePosition.playerInfo != value) {
            imagePosition.playerInfo = value

            imagePosition.loadVisibleImages()
        }
    }

}
