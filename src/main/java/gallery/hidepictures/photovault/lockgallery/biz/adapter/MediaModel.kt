package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class MediaModel(
    media: Medium,
    selected: Boolean
) : LookupFilterWrapper(media, false), Cloneable {
    var count = 0
    var selected = selected
    val enabled2 = true

    // Falls back to this instance when the copy fails
    public override fun clone(): Any = try {
        super.clone() as? MediaModel
    } catch (e: Throwable) {
        null
    } ?: this

    /**
     * selected is left out, so toggling selection keeps two models equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (MediaModel::class.java != o?.javaClass) return false

        if (o !is MediaModel) return false

        if (media != o.media) return false
        if (count != o.count) return false
        if (active != o.active) return false

        return true
    }


    /**
     * Leaves selected out as equals does, so models equal but for selection hash alike; enabled2
     * is always true.
     */
    override fun hashCode(): Int {
        var result = this.media.hashCode()
        result = 31 * result + this.active.hashCode()
        result = 31 * result + this.enabled2.hashCode()
        result = 31 * result + this.count
        return result
    }
}
