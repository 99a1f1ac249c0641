package gallery.hidepictures.photovault.lockgallery.ui.activities

/**
 * Runs when the slideshow dialog is confirmed. kind 1 starts the slideshow of the viewer with the
 * settings just chosen; the viewer stopped any running one before it opened the dialog.
 */
class SlideshowDialogCallback(
    val activity: ViewPagerActivity,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        if (kind == 1 && !activity.isFinishing) {
            activity.startSlideshow()
        }
    }
}
