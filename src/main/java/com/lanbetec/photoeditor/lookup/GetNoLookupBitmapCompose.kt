/*
 * Returns the editor's current bitmap under the mutex, reusing a weakly cached copy for the view's
 * current bitmap key, and stores the result in originalBitmap.
 */
package com.lanbetec.photoeditor.lookup

import android.graphics.Bitmap
import java.lang.ref.WeakReference

suspend fun LookupFilterManager.getNoLookupBitmapCompose(): Bitmap? {
    mutex.lock()
    try {
        val photoEditorView = this.photoEditorView
        val noLookupCache = this.noLookupCache
        val bitmapKey: String = photoEditorView.getCurrentBitmapKey()
        // A cleared reference or a non-Bitmap entry both give null here, forcing a fresh fetch.
        val cachedBitmap = (noLookupCache.get(bitmapKey) as? WeakReference<*>)
            ?.get() as? Bitmap
        return if (cachedBitmap == null) {
            this.originalBitmap = photoEditorView.getBitmap()
            noLookupCache[bitmapKey] = WeakReference(this.originalBitmap)
            this.originalBitmap
        } else {
            this.originalBitmap = cachedBitmap
            this.originalBitmap
        }
    } finally {
        mutex.unlock()
    }
}
