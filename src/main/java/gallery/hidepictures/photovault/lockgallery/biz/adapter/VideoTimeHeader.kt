package gallery.hidepictures.photovault.lockgallery.biz.adapter

/** [TimeHeader] of the video list (view type 2), laid out with the video row style. */
data class VideoTimeHeader(val items: List<Any>, val date: String)
