/*
 * Runs as a suspend function that adds a fix range under idProduct, either a clone of idSelect's
 * range if one exists or else a new range sized to the max preview size, and then reapplies the
 * edit.
 */
package com.lanbetec.photoeditor.adjust.localAdjust

import kotlinx.coroutines.CoroutineScope

internal class PartAdjustManagerCopyFixRangeManagerClosure(
    private val manager: PartAdjustManager,
    private val idSelect: Long,
    private val idProduct: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val range = manager.findFixRange(idSelect)
        if (range != null) {
            // copy the selected range under the new id
            val clone = range.clone()
            // The new id is kept in addTime.
            clone.addTime = idProduct
            clone.updateTime = System.currentTimeMillis()
            manager.adjustFilterManager?.value?.listFixRange?.add(clone)
            manager.adjustFilterManager?.applyEditInternal()
        } else {
            val visibleSize = manager.getMaxPreviewSize()
            val product = manager.addFixRange(visibleSize, idProduct)
            // A null result adds nothing, but the edit is still reapplied.
            product?.let { manager.adjustFilterManager?.value?.listFixRange?.add(it) }
            manager.adjustFilterManager?.applyEditInternal()
        }
    }
}
