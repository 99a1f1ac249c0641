/*
 * Data-class equality includes timestamp, so equal data created in different milliseconds compare
 * unequal.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

data class ContentModel(
    val data: Any?,
    val viewType: Int = 1,
    val isForceRefresh: Boolean = false,
    val timestamp: Long = System.currentTimeMillis()
)
