package gallery.hidepictures.photovault.lockgallery.biz.main

import kotlinx.coroutines.CoroutineScope

/**
 * Runs after the "view type" choice of the home menu changed [MainActivity.detailViewType]:
 * type 1 lays the albums out as a grid, any other type as a list, and reads them again.
 */
internal class MainActivityShowPopMenuClosure1x4x2(
    private val activity: MainActivity,
    private val viewType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MainActivity.`switchLayout$default`(activity, viewType == 1, 0)
    }
}
