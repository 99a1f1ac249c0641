/*
 * Fills originalBitmap with the image minus the lookup filter, holding the manager's mutex so
 * parallel callers wait and reuse the first result. Before the view is ready it takes the view's
 * bitmap, weakly memoised per bitmap key; afterwards it reuses the current step's cache entry when
 * its lookup is default, else replays the steps from sourceBitmap without the LUT at view size.
 */
package com.lanbetec.photoeditor.lookup

import android.graphics.Bitmap
import com.lanbetec.photoeditor.step.stepTo
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Get the bitmap without the lookup filter, kept in originalBitmap
 *
 * @param manager The owning LookupFilterManager
 */
internal class LookupFilterManagerGetNoLookupBitmapClosure2(
    private val manager: LookupFilterManager
) : suspend (CoroutineScope) -> Bitmap? {

    /**
     * @return original image Bitmap
     */
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        with(manager) {
            mutex.withLock {
                if (photoEditorView.isReady.not()) {
                    if (originalBitmap == null) {
                        val cacheKey = photoEditorView.getCurrentBitmapKey()
                        // A collected weak reference yields null, so the bitmap is fetched again
                        // and the entry overwritten.
                        val cachedBitmap = noLookupCache[cacheKey]?.get()
                        if (cachedBitmap == null) {
                            originalBitmap = photoEditorView.getBitmap()
                            noLookupCache[cacheKey] = WeakReference(originalBitmap)
                        } else {
                            originalBitmap = cachedBitmap
                        }
                    }
                    return originalBitmap
                }
                if (originalBitmap == null) {
                    val currentStep = steps.currentStep()
                    // A step with no lookup or a non-default one skips the cache and is replayed.
                    if (currentStep.getLookup()?.property?.isDefault() == true) originalBitmap = cache.get(currentStep)
                    if (originalBitmap == null) {
                        val source = sourceBitmap
                        // Without sourceBitmap originalBitmap stays null.
                        originalBitmap = if (source != null) source.stepTo(
                            currentStep,
                            photoEditorView.context,
                            steps,
                            withoutLUT = true,
                            width = photoEditorView.width,
                            height = photoEditorView.height
                        ) else null
                    }
                }
                return originalBitmap
            }
        }
    }
}
