package gallery.hidepictures.photovault.lockgallery.biz.main

/**
 * Content handed to the list: the data, its view type, whether a refresh is forced and when it was created.
 */
data class ContentModel(
    val data: List<*>?,
    val viewType: Int = 1,
    val isForceRefresh: Boolean = false,
    val timestamp: Long = System.currentTimeMillis()
)
