package com.lanbetec.photo.component.artificial.story.process.processor

import com.selvovan.room.bean.story.PictureAttribute
import com.selvovan.room.bean.story.StoryContent
import t4.ObjectDetector
import java.util.concurrent.Callable

/**
 * Runs the object detector on one decoded frame of a detect round and answers the picture's story
 * row with its two best objects; the labels are filled in later from the frame's label result.
 * A frame that could not be decoded answers null, which the round stores with the -3 marker.
 */
class ObjectDetectTask(
    private val detector: ObjectDetector,
    private val frame: DetectProcessor.DecodedFrame
) : Callable<StoryContent?> {

    override fun call(): StoryContent? {
        val bitmap = frame.bitmap ?: return null
        val objects = detector.detect(bitmap, frame.rotation).sortedByDescending { it.score }
        val first = objects.getOrElse(0) { PictureAttribute.EMPTY }
        val second = objects.getOrElse(1) { PictureAttribute.EMPTY }
        val file = frame.file
        return StoryContent(
            uid = 0L,
            mediumId = file.id ?: 0L,
            mediumPath = file.path,
            createTime = file.modified,
            primaryObject = first.name,
            primaryObjectConfidence = first.score,
            secondaryObject = second.name,
            secondaryObjectConfidence = second.score,
            allObjects = objects
        )
    }
}
