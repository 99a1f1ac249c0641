package gallery.hidepictures.photovault.lockgallery.biz.main

import kotlinx.coroutines.CoroutineScope

/**
 * The "add shortcut" choice of the home screen's more menu: pins a launcher shortcut to the single
 * selected album. The caller set [MainActivity.setCoverMode] first, so the albums are read again
 * when the screen resumes after the launcher's pin dialog.
 */
internal class MainActivityHandleMoreActionClosure1x4(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.createShortcut()
    }
}
