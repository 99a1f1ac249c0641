package gallery.hidepictures.photovault.lockgallery.biz.privacy

/**
 * A restore request of the private recycle bin, run later (app.events.StartupTask kind 14): [restore]
 * hands the bin's items to [PrivateRecycleNewActivity.restoreFiles], all of them when [loadAll],
 * else the current selection; the activity's restore listener reports progress and success.
 */
// Guess: no caller posts kind 14 now; written from the name and the activity's restore flow.
class PrivateRecycleRestoreListener(
    val activity: PrivateRecycleNewActivity,
    val recycleBeans: HashMap<Long, String>,
    val loadAll: Boolean
) {
    fun restore() {
        activity.restoreFiles(recycleBeans, loadAll)
    }
}
