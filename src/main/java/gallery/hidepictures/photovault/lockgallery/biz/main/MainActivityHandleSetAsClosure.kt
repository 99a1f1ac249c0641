package gallery.hidepictures.photovault.lockgallery.biz.main

import kotlinx.coroutines.CoroutineScope

/** The "set as" choice of the home screen's more menu: the single selected file, through the system chooser. */
internal class MainActivityHandleSetAsClosure(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.setAsSelected()
    }
}
