package gallery.hidepictures.photovault.lockgallery.biz.adapter

/** A group header row of the media grid (month or year grouping): its date and its items. */
data class GroupHeader(val items: List<Any>, val date: String)
