package gallery.hidepictures.photovault.lockgallery.biz.organize

class RecycleBinEmptyObserver(private val activity: OrganizeRecycleBinActivity) : (List<*>) -> Unit {
    /**
     * This observes the recycle bin contents and finishes the activity when nothing is left.
     */
    override fun invoke(items: List<*>) {
        // Close the screen once the list is empty
        if (items.isEmpty()) {
            activity.finish()
        }
    }

}
