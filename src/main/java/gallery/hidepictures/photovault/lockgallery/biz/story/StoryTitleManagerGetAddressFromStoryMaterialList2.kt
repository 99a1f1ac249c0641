/*
 * Returns the first non-empty city among the story's materials, checked in list order: a stored
 * city wins, otherwise the medium's coordinates are geocoded.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.text.TextUtils
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.GeocoderUtils
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

suspend fun storyTitleManagerGetAddressFromStoryMaterialList2(
    story: ImageStory
): String {
    for (mediumId in story.materialList) {
        // Materials with no record found by this path are skipped.
        val mediumEntity =
            GalleryDatabase.getInstance(App.getAppContext()).mediaDao().findByPath(mediumId)
                ?: continue

        if (!TextUtils.isEmpty(mediumEntity.addressCity)) {
            return mediumEntity.addressCity
        } else {
            val city = GeocoderUtils.getLocalityName(
                mediumEntity.latValue.toDouble(),
                mediumEntity.lngValue.toDouble()
            )
            if (!TextUtils.isEmpty(city)) {
                return city
            }
        }
    }
    // Reached when the list is empty or no material yields a city.
    return ""
}
