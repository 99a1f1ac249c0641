/*
 * For every crop state the editor emits, reads redo and undo availability and intensity, and also
 * the scale when intensity is zero.
 */
package com.bramerel.edit.neweditor

class CropRVNewHelperInitViewClosure7(private val helper: CropRVNewHelper) : suspend () -> Unit {
    override suspend fun invoke() {
        helper.photoEditor.cropFlow.collect { _ ->
            helper.photoEditor.canRedo()
            val photoEditor = helper.photoEditor
            photoEditor.canUndo()
            if (photoEditor.getIntensity() == 0f) {
                photoEditor.getScale().compareTo(0f)
            }
        }
    }
}
