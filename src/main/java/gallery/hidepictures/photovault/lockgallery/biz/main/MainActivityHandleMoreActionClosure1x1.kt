package gallery.hidepictures.photovault.lockgallery.biz.main

import kotlinx.coroutines.CoroutineScope

/** The "rename" choice of the home screen's more menu: renames the single selected album or file. */
internal class MainActivityHandleMoreActionClosure1x1(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.renameSelected()
    }
}
