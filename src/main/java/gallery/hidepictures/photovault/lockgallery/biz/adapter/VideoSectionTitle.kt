package gallery.hidepictures.photovault.lockgallery.biz.adapter

/** [SectionTitle] of the video list (view type 2), laid out with the video row style. */
data class VideoSectionTitle(val title: String, val items: List<Any>)
