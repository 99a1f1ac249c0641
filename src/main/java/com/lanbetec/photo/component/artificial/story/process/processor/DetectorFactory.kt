/*
 * Runs as a Callable that builds an ObjectDetector, logging and returning null when construction
 * throws IllegalStateException.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import com.lanbetec.photo.component.artificial.story.PictureStoryManager

import t4.ObjectDetector

import java.util.concurrent.Callable

internal class DetectorFactory(private val host: DetectProcessor) : Callable<Any?> {

    override fun call(): Any? {
        return try {
            ObjectDetector()
        } catch (ex: IllegalStateException) {
            PictureStoryManager.logException("create object detector failed", ex)
            // A null result signals failure to the caller; other exception types still propagate
            // out of call.
            null
        }
    }
}
