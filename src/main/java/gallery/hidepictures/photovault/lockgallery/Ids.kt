package gallery.hidepictures.photovault.lockgallery

/**
 * Ids of views that screens find by id outside their own binding.
 */
object Ids {
    @JvmField
    val view_pager: Int = R.id.view_pager

    @JvmField
    val directories_grid: Int = R.id.directories_grid
}
