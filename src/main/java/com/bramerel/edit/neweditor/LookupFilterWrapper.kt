package com.bramerel.edit.neweditor

import android.content.Context
import com.lanbetec.photoeditor.lookup.LookupFilter
import java.io.File

/**
 * One cell of the filter list: the filter and the state of its cell (selected, preview loading,
 * LUT downloading and how far).
 */
class LookupFilterWrapper(val context: Context, val lookupFilter: LookupFilter) {

    var selected = false

    /** True while the cell's preview is being made. */
    var loading = false

    /** True while the filter's LUT image is being downloaded. */
    var downloading = false

    /** The download progress of the LUT image, 0 to 100. */
    var downloadProgress = 0

    /**
     * True when the filter can be applied now: it is the original, it ships with the app, or its
     * LUT image has been downloaded.
     */
    fun isAvailable(): Boolean {
        if (lookupFilter.isOriginal || lookupFilter.isLocal) return true
        val path = lookupFilter.lookupImagePath
        return path.isNotEmpty() && File(path).let { it.isFile && it.length() > 0 }
    }
}
