package com.bramerel.edit.neweditor

import com.lanbetec.photoeditor.util.FilterUtils2
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemLookupBinding
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.SoftReference

/**
 * Sets a lookup thumbnail on a row, computing and softly caching it when no cached bitmap remains.
 */
internal class LookupInitHelperInitInternalLookupBinderAdapterSetLutEffectBitmapClosure(
    private val helper: FilterPanelHelper,
    private val lookupItem: LookupFilterItem,
    private val adapter: LookupFilterAdapter,
    private val cacheKey: String,
    private val binding: EditorItemLookupBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits for the recycler view to post before touching the row's image.
        FilterUtils2.awaitViewPost(helper.binding.filterList)

        val thumbnail = lookupItem.thumbnailRef.get() ?: run {
            // With no source bitmap nothing is shown and the row keeps its current image.
            val srcBitmap = adapter.getSrcBitmap(scope, cacheKey) ?: return
            // The unfiltered source is shown first (if the row still holds this item), so an
            // unavailable item keeps this image.
            if (cacheKey == helper.cacheKey &&
                binding.shapeImage.getTag(2131364118) == lookupItem.lookupFilter.name
            ) {
                binding.shapeImage.setImageBitmap(srcBitmap)
            }
            if (!lookupItem.isAvailable()) return
            adapter.getFilterBitmap(scope, lookupItem, srcBitmap, cacheKey).also {
                // Soft reference lets the thumbnail be dropped under memory pressure and rebuilt
                // here later.
                lookupItem.thumbnailRef = SoftReference(it)
            }
        }

        // Only apply if the view still shows this item for the current image.
        if (cacheKey == helper.cacheKey &&
            binding.shapeImage.getTag(2131364118) == lookupItem.lookupFilter.name
        ) {
            binding.shapeImage.setImageBitmap(thumbnail)
        }
    }
}
