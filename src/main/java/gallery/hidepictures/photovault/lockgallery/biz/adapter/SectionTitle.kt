package gallery.hidepictures.photovault.lockgallery.biz.adapter

/** A titled section row of the media grid and the items under it. */
data class SectionTitle(val title: String, val items: List<Any>)
