/*
 * A closed set of inputs for a detail page, serializable so any case survives Java serialization.
 * NoData and OrganizeRecycleBinData are singletons and the other two carry values, so a when over
 * it needs no else branch.
 */
package gallery.hidepictures.photovault.lockgallery.ss.datamodel

import com.selvovan.room.bean.story.ImageStory
import java.io.Serializable

sealed class DetailPageData : Serializable {
    data object NoData : DetailPageData() {
        override fun toString(): String {
            return "NoData"
        }
    }

    data class StoryManagerData(val story: ImageStory) : DetailPageData()

    data object OrganizeRecycleBinData : DetailPageData() {
        override fun toString(): String {
            return "OrganizeRecycleBinData"
        }
    }

    data class StoryPhotosData(
        val currentLimit: Boolean,
        val limitSelectPath: List<String>
    ) : DetailPageData()
}
