/*
 * Scans the story's material entries in order, using each one as a media path to look up in the
 * gallery database, and stops at the first medium that yields a non-empty address. The
 * function-object shape lets a coroutine caller run it with a scope, which the body never reads.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.text.TextUtils
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.data.LocationUtils
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.CoroutineScope

// Returns the first address found among the story's media, or an empty string.
internal class StoryTitleManagerGetAddressFromStoryMaterialListClosure2(
    private val story: ImageStory
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        for(materialId in story.materialList){
            // Entries with no matching database row are skipped, and the search goes on.
            val medium = GalleryDatabase.getInstance(App.instance).mediaDao().findByPath(materialId) ?: continue
            // A stored city comes first, so a location name is computed from coordinates only when
            // that field is empty.
            if(!TextUtils.isEmpty(medium.addressCity)){
                return medium.addressCity
            }
            val addresstemp = LocationUtils.getLocationName(medium.latValue.toDouble(), medium.lngValue.toDouble())
            if(!TextUtils.isEmpty(addresstemp)){
                return addresstemp
            }
        }
        return ""
    }
}
