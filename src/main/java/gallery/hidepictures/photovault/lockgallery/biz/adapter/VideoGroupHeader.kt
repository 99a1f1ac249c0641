package gallery.hidepictures.photovault.lockgallery.biz.adapter

/** [GroupHeader] of the video list (view type 2), laid out with the video row style. */
data class VideoGroupHeader(val items: List<Any>, val date: String)
