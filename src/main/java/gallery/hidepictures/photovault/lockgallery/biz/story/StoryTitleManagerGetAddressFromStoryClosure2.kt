package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.data.GeocoderUtils
import kotlinx.coroutines.CoroutineScope

// Resolves an address from the story's own coordinates.
internal class StoryTitleManagerGetAddressFromStoryClosure2(
    private val story: ImageStory
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        // The pair comes out longitude first, while getLocalityName takes latitude first, so the
        // two are swapped on the call.
        val (longitude, latitude) = story.getLngAndLat()
        return GeocoderUtils.getLocalityName(latitude.toDouble(), longitude.toDouble())
    }
}
