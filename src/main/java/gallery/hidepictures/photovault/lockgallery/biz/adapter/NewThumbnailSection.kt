/*
 * Holds one heading's media items; isAllUnchecked is true when none is enabled, and also when the
 * list is empty.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

data class NewThumbnailSection(var title: String, val childes: MutableList<MediaItem2>) {

    val isAllUnchecked: Boolean
        get() = childes.find { it.enabled } == null

}
