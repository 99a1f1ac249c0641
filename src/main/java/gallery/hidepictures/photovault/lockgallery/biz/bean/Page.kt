/*
 * Names each screen a media list can be shown for, as a closed set of cases. Cases that need an
 * argument are data classes that compare by it, the others are single objects, and all are
 * Serializable.
 */
package gallery.hidepictures.photovault.lockgallery.biz.bean

import com.selvovan.room.bean.story.ImageStory
import java.io.Serializable

sealed class Page : Serializable {
    data class HOME(val filterType: Int) : Page()

    object PRIVATE_PICKER : Page()

    object PRIVATE_RECYCLE : Page()

    object RECENT : Page()

    object STORY_COVER : Page()

    data class STORY_MANAGER(val story: ImageStory) : Page()

    object RECYCLE : Page()

    /**
     * The PageTypes checks test pageTag for 0 and 1 only.
     */
    data class IMG_SELECT(val pageTag: Int) : Page()

    data class STORY_PHOTOS(val selectedPath: List<String>) : Page()

    object THIRD : Page()

    object VIDEO : Page()

    data class PRIVATE_LIST(val dbId: Long) : Page()

    data class LIST(val dirPath: String) : Page()

    object CLEAN : Page()

    object CLEAN_RECYCLE : Page()

    object CLEAN_UNORGANIZED : Page()

}
