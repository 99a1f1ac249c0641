package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import app.dispatch.LazyValueFactory2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Checks the medium's original path through the view model's SAF unlock check. Only if that check
 * passes does it build the unlock confirmation dialog, passing a rename handler for that medium.
 */
suspend fun ViewPagerActivity.unlockFileCoroutine(currentMedia: Medium) {
    val unlockCheckSaf = viewModel.unlockCheckSaf(this, currentMedia.originalPath)
    if (!unlockCheckSaf) return

    UnlockConfirmDialog(
        this@unlockFileCoroutine,
        LazyValueFactory2(13) as () -> Unit,
        PathRenameHandler(this, currentMedia, 1)
    )
}
