/*
 * Hands the first selected folder's directory to ShortCutUtil.pinShortcut and marks the fragment
 * for a forced refresh first.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.ShortCutUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 添加快捷方式
 */
internal class ContentFragmentHandleMoreActionClosure1x4(
    private val fragment: ContentFragment,
    private val host: BaseSimpleActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ContentFragment, host: BaseSimpleActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(fragment, host)

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set before the pin call, so it stays set even if pinning does nothing.
        fragment.forceRefresh = true
        // This is null when there is no adapter or no selection, and it is passed on unchanged.
        val folder = fragment.mediaAdapter?.getSelectedDirs()?.firstOrNull()?.directory
        ShortCutUtil.pinShortcut(host, folder)
    }
}
