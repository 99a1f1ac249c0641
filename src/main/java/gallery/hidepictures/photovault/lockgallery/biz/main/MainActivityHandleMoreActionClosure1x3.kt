package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperDirectory
import kotlinx.coroutines.CoroutineScope

/**
 * The more-menu choice that opens the first selected album in the media list screen (as
 * ContentFragmentHandleMoreActionClosure1x3 does for the list); the albums are read again when
 * that screen returns. Nothing opens when no album is selected.
 */
internal class MainActivityHandleMoreActionClosure1x3(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dir = activity.mediaAdapter?.getSelectedItems().orEmpty()
            .filterIsInstance<WrapperDirectory>().firstOrNull()?.directory ?: return
        activity.openDir(dir.path, false, null)
    }
}
