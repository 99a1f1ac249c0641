package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.data.GeocoderUtils

/**
 * Uses the story's own coordinates, not its media's, for the cached locality lookup.
 */
suspend fun storyTitleManagerGetAddressFromStory2(
    story: ImageStory
): String {
    // lngAndLat holds (lng, lat); the lookup takes lat first
    return GeocoderUtils.getLocalityName(
        story.getLngAndLat().second.toDouble(),
        story.getLngAndLat().first.toDouble()
    )
}
