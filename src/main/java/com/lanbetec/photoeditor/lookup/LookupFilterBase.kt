/*
 * Holds state shared by lookup filters: bitmaps with and without the filter, the active
 * FilterProperty with a backup, and a coroutine mutex.
 */
package com.lanbetec.photoeditor.lookup

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.sync.Mutex

abstract class LookupFilterBase {

    var noOperationBitmap: Bitmap? = null

    var operationBitmap: Bitmap? = null

    var filterProperty: FilterProperty = FilterProperty()

    /**
     * Starts as the same instance as filterProperty, until applyFilterProperty assigns each its
     * own clone.
     */
    var backupFilterProperty: FilterProperty? = filterProperty

    val mutex: Mutex = Mutex()

    fun applyFilterProperty(filterProperty: FilterProperty) {
        this.filterProperty = filterProperty.clone()
        this.backupFilterProperty = this.filterProperty.clone()
        LookupFilter(
            filterProperty.name.orEmpty(),
            filterProperty.lookupImagePath.orEmpty(),
            filterProperty.lookupIntensity,
        ).apply {
            updateFilterProperty(filterProperty)
        }
    }

}
