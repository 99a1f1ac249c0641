package com.lanbetec.photoeditor.lookup

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.sync.Mutex

/**
 * 查找滤镜持有者
 *
 * @property originalBitmap 原始位图
 * @property filteredBitmap 经过滤镜处理后的位图
 * @property property 滤镜属性
 * @property backupProperty 滤镜属性的备份
 *
 * @constructor 默认构造函数
 */
abstract class LookupFilterHolder
{
    var originalBitmap: Bitmap? = null
    var filteredBitmap: Bitmap? = null
    var property :FilterProperty = FilterProperty()
    // Starts as the same object as property; applyFilterProperty later replaces both with separate
    // clones.
    var backupProperty :FilterProperty? = property
    val mutex = Mutex()

    /** Re-applies the current history step's lookup; true when a render was started. */
    abstract suspend fun applyEdit(): Boolean

    abstract suspend fun refreshView()

    /** The property that [filter] makes. */
    abstract fun createFilterProperty(filter: LookupFilter): FilterProperty

    /** Shows the image without the lookup. */
    abstract suspend fun showNoOperationBitmap()

    /** Shows the image with the lookup. */
    abstract suspend fun showOperationBitmap()

    abstract suspend fun applyFilter(requestRender: Boolean, filter: LookupFilter, seekTime: Long, save: Boolean): Boolean

    abstract suspend fun applyEditInternal(seekTime: Long, justSeek: Boolean, save: Boolean): Boolean
    /**
     * 应用滤镜属性
     *
     * @param property 要应用的滤镜属性，包含滤镜名称、查找图像路径和查找强度
     */
    fun applyFilterProperty(property: FilterProperty)
    {
        // Stores a clone so that later changes to the caller's object do not alter the held
        // property.
        this.property = property.clone()
        // The backup is cloned from the stored copy, so editing property leaves backupProperty
        // unchanged.
        this.backupProperty = this.property!!.clone()
        // The filter is built from the caller's argument, not from the stored clone.
        LookupFilter(property.name.orEmpty(),property.lookupImagePath.orEmpty(),property.lookupIntensity).updateFilterProperty(property)
    }
}
