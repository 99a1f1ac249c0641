package gallery.hidepictures.photovault.lockgallery.biz.main

import kotlinx.coroutines.CoroutineScope

/** The "properties" choice of the home screen's more menu: the selected files', else the selected albums'. */
internal class MainActivityHandleMoreActionClosure1x2(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.showProperties()
    }
}
