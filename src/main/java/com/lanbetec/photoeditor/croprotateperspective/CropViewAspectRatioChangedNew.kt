/*
 * Publishes a history entry recording whether the crop view is transformed.
 */
package com.lanbetec.photoeditor.croprotateperspective

suspend fun CropView.emitCropHistory() {
    // Nothing is emitted when cropHistory is null.
    cropHistory?.emit(CropHistory(isTransformed()))
}
