/*
 * Labels one bitmap and reports the result for storyId through callback. The bitmap passes through
 * detector.prepareBitmap at construction and again in run. A null or under-32px result reports
 * EMPTY_IMAGE. Otherwise detector.detectLabels runs, and its listeners on detector.executor() turn
 * the labels into PictureAttribute values.
 */
package com.lanbetec.photo.component.artificial.detect.vision.label

import android.graphics.Bitmap
import com.selvovan.room.bean.story.PictureAttribute

class LabelDetectTask(
    private val detector: LabelDetector,
    private val mode: Int,
    bitmap: Bitmap?,
    private val storyId: String,
    private val callback: LabelResultCallback
) : Runnable {

    /**
     * This runs eagerly when the task is built, and run prepares the result a second time.
     */
    private val processedBitmap: Bitmap? = detector.prepareBitmap(bitmap)

    override fun run() {
        val prepared = detector.prepareBitmap(processedBitmap)
        if (prepared == null) {
            // If reporting EMPTY_IMAGE throws, the callback is called again with an empty list.
            try { callback.onLabelsDetected(storyId, listOf(PictureAttribute.EMPTY_IMAGE)) } catch (_: Throwable) {
                callback.onLabelsDetected(storyId, emptyList())
            }
            return
        }
        // Images smaller than 32px in either dimension are not labelled
        if (prepared.width < 32 || prepared.height < 32) {
            callback.onLabelsDetected(storyId, listOf(PictureAttribute.EMPTY_IMAGE))
            return
        }
        detector.detectLabels(mode, prepared)
            .addOnSuccessListener(detector.executor()) { labels ->
                val emptyMark = if (labels.isEmpty()) {
                    listOf(PictureAttribute.EMPTY_IMAGE)
                } else {
                    var screenShotNum = 0
                    val attrs = labels.map { label ->
                        if ("Screenshot" == label.getText()) {
                            screenShotNum += 1
                        }
                        PictureAttribute(label.getText(), label.confidence)
                    }
                    // Any label with the text Screenshot collapses the whole result to a single
                    // SCREEN_SHOT. For example, [Screenshot, Text] yields [SCREEN_SHOT], while
                    // [Text] alone yields one attribute carrying its confidence.
                    if (screenShotNum > 0) listOf(PictureAttribute.SCREEN_SHOT) else attrs
                }
                callback.onLabelsDetected(storyId, emptyMark)
            }
            .addOnFailureListener(detector.executor()) { callback.onLabelsDetected(storyId, emptyList()) }
    }
}
