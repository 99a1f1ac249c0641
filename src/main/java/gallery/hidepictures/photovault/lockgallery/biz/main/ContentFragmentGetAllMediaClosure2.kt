/*
 * Collects the media the fragment's adapter holds, as a suspend function of a coroutine scope that
 * it does not use.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

/**
 * 获取当前所有媒体文件列表
 */
class ContentFragmentGetAllMediaClosure2(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> List<Medium> {
    /**
     * Items that are not MediaItem2 are dropped, and a null adapter gives an empty list, never
     * null.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Medium> = fragment.mediaAdapter?.items
        ?.mapNotNull { (it as? MediaItem2)?.media }
        ?: emptyList()
}
