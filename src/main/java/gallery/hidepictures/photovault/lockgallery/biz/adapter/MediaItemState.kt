/*
 * A media item that adds a mutable checked flag to the selection state it passes up to MediaItem.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class MediaItemState(
    media: Medium, // 媒体信息
    val isSelected: Boolean = false,

    var checked: Boolean

) : MediaItem(media, isSelected) {

    /**
     * Fixed at true for every instance, so its term in hashCode never varies.
     */
    val enabled: Boolean = true

    /**
     * Two states are equal when their class, medium and isSelected match; checked is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (other !is MediaItemState) return false
        if (media != other.media) return false
        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = media.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + checked.hashCode()
        return result
    }
}
