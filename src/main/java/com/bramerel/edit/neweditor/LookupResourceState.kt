/*
 * Holds per-filter UI state: a cached preview bitmap, download and applied flags and download
 * progress.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import android.graphics.Bitmap
import com.ga.editor.basecommon.remote.RemoteS3Resource
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import com.lanbetec.photoeditor.lookup.LookupFilter
import java.lang.ref.SoftReference

class LookupResourceState(val context: Context, val lookupFilter: LookupFilter) {
    /**
     * The soft reference can be cleared under memory pressure, so readers must expect get() to
     * return null.
     */
    var cachedBitmap = SoftReference<Bitmap?>(null)
    var downloading: Boolean = false
    var applied: Boolean = false
    var progress: Int = 0

    /**
     * Local filters are always available; remote ones only when the resource manager has cached
     * the file keyed by URL and md5.
     */
    fun isAvailableOffline(): Boolean {
        val filter = lookupFilter
        if (filter.isLocal) {
            return true
        }
        val resource = RemoteS3Resource(filter.remoteUrl, filter.md5)
        return RemoteS3ResourceManager.hasCached(resource)
    }
}
