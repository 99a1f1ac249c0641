package gallery.hidepictures.photovault.lockgallery.biz.select

/**
 * Follows the picker's current folder (dirFlow) so that the camera shoots into it:
 * recentPhotosPath takes each value, including the virtual album names "recent_photos_path" and
 * "favorites", for which ImgSelectPicker passes no folder. The list page follows dirFlow itself.
 */
internal class ImgSelectActivityInitDataClosure2x1(
    private val activity: ImgSelectActivity
) : suspend (String) -> Unit {
    override suspend fun invoke(dir: String) {
        activity.recentPhotosPath = dir
    }
}
