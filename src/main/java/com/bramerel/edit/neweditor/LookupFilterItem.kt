/*
 * Holds one lookup filter's list state: selection, loading, download progress and a cached
 * thumbnail, plus whether the filter can be used now.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import android.graphics.Bitmap
import com.ga.editor.basecommon.remote.RemoteS3Resource
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import com.lanbetec.photoeditor.lookup.LookupFilter
import java.lang.ref.SoftReference

class LookupFilterItem(
    val context: Context,
    val lookupFilter: LookupFilter
) {
    var selected = false
    var loading = false
    /**
     * A soft reference lets the thumbnail be reclaimed under memory pressure, so readers must
     * handle a null get().
     */
    var thumbnailRef = SoftReference<Bitmap>(null)
    var downloadProgress = 0

    /**
     * Usable when the filter is local, or when its remote URL and md5 are already cached.
     */
    fun isAvailable(): Boolean = lookupFilter.run { isLocal || RemoteS3ResourceManager.hasCached(RemoteS3Resource(remoteUrl, md5))
    }
}
