package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageDetailHelper
import kotlinx.coroutines.CoroutineScope

/**
 * The "collage" choice of the home screen's more menu: the selected files go to the collage
 * screen (as ContentFragmentHandleMoreActionClosure1x5 does for the list); the collage entry of
 * the more menu is not marked new again. The toast offset is the bottom bar's measured height.
 */
internal class MainActivityHandleMoreActionClosure1x5(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.config.prefs.edit().putBoolean("show_list_more_collage", false).apply()
        val files = activity.mediaAdapter?.getSelectedItems().orEmpty().filterIsInstance<WrapperFile>().map { it.medium }
        val offset = activity.bottomActions?.measuredHeight ?: 0
        CollageDetailHelper.instance.startCollage(activity, files, offset)
    }
}
