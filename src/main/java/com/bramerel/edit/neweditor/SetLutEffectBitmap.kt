/*
 * Shows a filter preview in a lookup row once the recycler has been laid out. A bitmap still held
 * by the model's soft reference is reused. Otherwise the source image is fetched, shown first as a
 * placeholder, then filtered and cached on the model. The row's tag is checked before each image
 * is set.
 */
package com.bramerel.edit.neweditor

import com.lanbetec.photoeditor.util.awaitLayout
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemLookupBinding
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineScope

internal suspend fun LookupBinder.setLutEffectBitmap(
    scope: CoroutineScope,
    adapter: LookupBinderAdapter,
    model: LookupResourceState,
    imageKey: String,
    binding: EditorItemLookupBinding
) {
    host.recyclerView.awaitLayout()
    var filtered = model.cachedBitmap.get()
    if (filtered == null) {
        // A missing source bitmap ends the call and leaves the view as it was.
        val src = adapter.getSrcBitmap(scope, imageKey) ?: return
        if (imageKey == currentImageKey && binding.shapeImage.getTag(R.id.shape_image) == model.lookupFilter.name) {
            binding.shapeImage.setImageBitmap(src)
        }
        // A filter that is not available offline stays on the unfiltered source image.
        if (!model.isAvailableOffline()) return
        filtered = adapter.getFilterBitmap(
            scope = scope,
            filter = model,
            src = src,
            cacheKey = imageKey
        )
        // A soft reference lets the bitmap be reclaimed under memory pressure, which sends a later
        // call back through this branch.
        model.cachedBitmap = SoftReference(filtered)
    }
    // The view may have been rebound to another image or filter while loading.
    if (imageKey == currentImageKey && binding.shapeImage.getTag(R.id.shape_image) == model.lookupFilter.name) {
        binding.shapeImage.setImageBitmap(filtered)
    }
}
