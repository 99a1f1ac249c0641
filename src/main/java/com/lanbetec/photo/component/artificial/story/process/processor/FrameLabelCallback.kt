package com.lanbetec.photo.component.artificial.story.process.processor

import app.story5.SignatureBatch
import com.lanbetec.photo.component.artificial.detect.vision.label.LabelResultCallback
import com.selvovan.room.bean.story.PictureAttribute

/**
 * Takes the labels found on one decoded frame of a detect round: they go into the round's
 * [batch] under the picture's path, and the frame's latch is released so the round goes on with
 * the next frame.
 */
class FrameLabelCallback(
    private val frame: DetectProcessor.DecodedFrame,
    private val batch: SignatureBatch,
) : LabelResultCallback {

    override fun onLabelsDetected(filePath: String, labels: List<PictureAttribute>) {
        try {
            synchronized(batch) { batch.addLabels(filePath, labels) }
        } finally {
            frame.latch.countDown()
        }
    }
}
