package app.gallery.model

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/** A medium together with the day it is grouped under (for example "2024-05-17"). */
class MediumRow {
    var day: String? = null
    var media: Medium? = null

    override fun toString(): String = "MediumRow(day=$day, media=${media?.path})"
}
