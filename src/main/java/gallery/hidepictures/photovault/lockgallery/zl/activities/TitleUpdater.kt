/*
 * Refreshes the action bar title and subtitle for the activity's item at currentPosition. Invoking
 * the updater as a function reads that item's path and builds two title parts with getTitlePart.
 * It then posts them through runOnUiThread, so the action bar is only changed on the UI thread
 * whichever thread calls it. The runnable formats each part through ActivityRouter.StringLookup.
 */
package gallery.hidepictures.photovault.lockgallery.zl.activities

import gallery.hidepictures.photovault.lockgallery.data.model.RecycleItem
import gallery.hidepictures.photovault.lockgallery.zl.helpers.ActivityRouter

class TitleUpdater internal constructor(
    private val activity: PrivateRecycleDetailActivity
) : () -> Unit {

    private class ActionBarTitleRunnable(
        private val title: String,
        private val subtitle: String,
        private val updater: TitleUpdater
    ) : Runnable {

        override fun run() {
            val supportActionBar = updater.activity.getSupportActionBar()
            if (supportActionBar != null) {
                supportActionBar.setTitle(
                    ActivityRouter.StringLookup.formatTitle(
                        updater.activity,
                        title
                    )
                )
            }
            // The action bar is fetched and null-checked again, so the subtitle is still handled
            // independently of the title step.
            val supportActionBar2 = updater.activity.getSupportActionBar()
            if (supportActionBar2 != null) {
                supportActionBar2.setSubtitle(
                    ActivityRouter.StringLookup.formatSubtitle(
                        updater.activity,
                        subtitle
                    )
                )
            }
        }
    }

    override fun invoke() {
        // A position at or past the end, for example 5 in a list of size 5, leaves the titles
        // unchanged. So does a null item.
        if (this.activity.currentPosition < this.activity.mediaItems.size
        ) {
            val pathArray = activity.mediaItems.getOrNull(activity.currentPosition) as RecycleItem? ?: return

            // A null path also skips the update, and getTitlePart is never called.
            pathArray.path?.let {

                val updateTitle1: String = this.activity.getTitlePart(it, 1)

                val updateTitle2: String = this.activity.getTitlePart(it, 2)

                // No update is posted once the activity is finishing.
                if (!this.activity.isFinishing) this.activity.runOnUiThread(
                    ActionBarTitleRunnable(
                        updateTitle1,
                        updateTitle2,
                        this
                    )
                )

            }
        }
    }

}
