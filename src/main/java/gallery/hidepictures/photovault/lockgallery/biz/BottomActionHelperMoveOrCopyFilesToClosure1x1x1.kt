/*
 * Suspending step that, on the IO dispatcher, resets the temp folder setting and updates the media
 * data for destinationPath, then switches to the main dispatcher to pass true to the refresh
 * callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BottomActionHelperMoveOrCopyFilesToClosure1x1x1(
    private val activity: BaseSimpleActivity,
    private val destinationPath: String,
    private val refreshCallback: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO,
            { AppSettings.resetTempFolderPath(); MediaDataProvider.updateDirectory(activity, destinationPath, null) }
        )
        // The callback runs only after the IO work above has returned, because withContext
        // suspends until its block finishes.
        withContext(
            Dispatchers.Main,
        ) {
            refreshCallback(true)
        }
    }
}
