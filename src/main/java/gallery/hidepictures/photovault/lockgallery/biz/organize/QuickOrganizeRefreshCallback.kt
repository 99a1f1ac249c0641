/*
 * A callback that ignores its nullable Int and refreshes the activity's views on every call.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

class QuickOrganizeRefreshCallback(private val activity: QuickOrganizeActivity) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        activity.refreshViews()
    }

}
