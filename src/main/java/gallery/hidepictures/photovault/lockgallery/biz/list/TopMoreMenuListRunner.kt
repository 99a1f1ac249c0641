package gallery.hidepictures.photovault.lockgallery.biz.list

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as ContentPager
import gallery.hidepictures.photovault.lockgallery.biz.ListFilesTask

class TopMoreMenuListRunner(
    private val activity: MediaListActivity,
) {
    suspend fun run() {
        val files = activity.contentFragment
            ?.getAllMedia()
            // The lock chain (PickerLaunchAction, LockAfterConfirm, LockSession) takes paths.
            ?.map { it.path }
            ?.toMutableList() ?: return

        val directory = activity.state.directory
        // The second argument, 1, is passed as it stands to MediaListCallback.
        val onMediaFetchedCallback = MediaListCallback(activity, 1)
        // Reuses the fragment's value when it is a ContentPager; otherwise a new ContentPager is
        // built for this run.
        val pager = activity.contentFragment?.lazyGroupedOperationViewModel?.value
            ?.let { it as? ContentPager } ?: ContentPager(activity)

        // The task is posted to the UI thread with a copy of the shown media's paths, so the fragment's
        // list is not passed on directly.
        activity.runOnUiThread(
            ListFilesTask(
                onMediaFetchedCallback,
                pager,
                activity,
                directory,
                ArrayList(files)
            )
        )
    }
}
