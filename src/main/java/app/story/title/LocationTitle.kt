/*
 * Titles a story with the city of its cover image, read from the gallery database record found by
 * the cover path. A stored city is used first. Otherwise both coordinates must be non-zero before
 * GeocoderUtils is asked for a locality. A cover with no record gives an empty title.
 */
package app.story.title

import android.text.TextUtils
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.GeocoderUtils
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import storytitle.StoryTitleProvider

class LocationTitle : StoryTitleProvider {
    override fun getTitle(story: ImageStory): String {
        var result = ""
        val cover = story.cover
        val lngAndLat = story.getLngAndLat()
        val database = GalleryDatabase.getInstance(App.getAppContext())
        val medium = database.mediaDao().findByPath(cover)
        if (medium != null) {
            result = if (!TextUtils.isEmpty(medium.addressCity)) {
                medium.addressCity
            } else {
                // Any zero coordinate gives an empty title.
                if (lngAndLat.first.compareTo(0) != 0 && lngAndLat.second.compareTo(0) != 0) {
                    // The pair's second value is passed first and its first value second.
                    val addressCity = GeocoderUtils.getLocalityName(
                        lngAndLat.second.toDouble(),
                        lngAndLat.first.toDouble()
                    )
                    LogUtils.log("198版本 处理副标题，获取到的地址是 $addressCity")
                    addressCity
                } else {
                    ""
                }
            }
        }
        return result
    }
}
